package app.scan.location

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.resultscan.QrResultScanFragment
import app.click.ClickAction
import extensions.bind
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode
import app.ui.binding.ResultSummaryBinding
import app.animation.PressScaleAnimator
import ads.placement.TextHelper
import util.formatLocationText
import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById

/**
 * Shows a scanned location code as separate latitude and longitude fields, with map, directions,
 * share and result actions.
 */
abstract class ScanLocationBaseFragment : QrResultScanFragment() {
    lateinit var childBinding: ResultSummaryBinding

    override fun createViewBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_result_scan_location, binding.root, false)
        // id tracks the last lookup, so the error names the first required view that is missing.
        var id = R.id.content
        val content = findChildViewById(id, view) as ContentResultLayout?
        if (content != null) {
            id = R.id.tvDirection
            val tvDirection = findChildViewById(id, view) as AppCompatTextView?
            if (tvDirection != null) {
                id = R.id.tvShowLocation
                val tvShowLocation = findChildViewById(id, view) as AppCompatTextView?
                if (tvShowLocation != null) {
                    childBinding =
                        ResultSummaryBinding(view as LinearLayoutCompat, content, tvDirection, tvShowLocation, 0)
                    return childBinding
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun bindResult() {
        super.bindResult()
        val item = viewModel.itemCode as? ItemCode.LocationCode ?: return
        // Commas are turned into dots, so coordinates written with a decimal comma work in the
        // combined text and in the map actions.
        val sLat = item.lat.replace(",", ".")
        val sLng = item.lng.replace(",", ".")
        val message = TextHelper.concatThree(
            sLat,
            ",",
            sLng,
        ).formatLocationText(item.rawValue)
        childBinding.resultLayout.tvContent1.text = sLat
        childBinding.resultLayout.tvContent2.text = sLng
        bindLocation(item)
        PressScaleAnimator.attach(childBinding.secondaryText)
            .setClickListener(ClickAction(1, LocationCopyAction(this, sLat, sLng, 0)))
        PressScaleAnimator.attach(childBinding.primaryText)
            .setClickListener(ClickAction(1, LocationCopyAction(this, sLat, sLng, 1)))
        binding.toolbar.ivRightTwo.bind(LocationClickAction(this, message, 0))
        binding.toolbar.ivRightThree.bind(LocationClickAction(this, message, 1))
    }

    /**
     * A hook for subclasses to apply extra location formatting. It does nothing here.
     */
    open fun bindLocation(item: ItemCode) {

    }

    companion object {
        const val defaultType = 0
    }

}
