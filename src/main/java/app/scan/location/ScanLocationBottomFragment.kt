package app.scan.location

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.resultscan.ImageResultScanFragment
import app.resultscan.ResultScanCallback
import app.click.ClickAction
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
 * A bottom-sheet variant of the location result. It builds the same normalised text as the base
 * fragment, for the scan and result callbacks.
 */
class ScanLocationBottomFragment : ImageResultScanFragment() {

    private lateinit var childBinding: ResultSummaryBinding

    override fun createViewBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_result_scan_location_bottom, binding.root, false)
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
                        ResultSummaryBinding(view as LinearLayoutCompat, content, tvDirection, tvShowLocation, 1)
                    return childBinding
                }
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * It returns early, with no bindings or listeners, when the item is not a location code.
     */
    override fun showItemCode() {
        super.showItemCode()
        val item = viewModel.itemCode as? ItemCode.LocationCode ?: return
        val sLat = item.lat.replace(",", ".")
        val sLng = item.lng.replace(",", ".")
        childBinding.resultLayout.tvContent1.text = sLat
        childBinding.resultLayout.tvContent2.text = sLng
        PressScaleAnimator.attach(childBinding.secondaryText)
            .setClickListener(ClickAction(1, BottomLocationCopyAction(this, sLat, sLng, 0)))
        PressScaleAnimator.attach(childBinding.primaryText)
            .setClickListener(ClickAction(1, BottomLocationCopyAction(this, sLat, sLng, 1)))
        // This assumes the host implements RemoteConfigState; any other host throws
        // ClassCastException here.
        if (uiState.config().useStrokeButtons) {
            childBinding.primaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
        }
    }

    /**
     * Adds nothing to the callback for non-location items.
     */
    override fun addScanCallback(callback: ResultScanCallback) {
        val item = viewModel.itemCode as? ItemCode.LocationCode ?: return
        val sLat = item.lat.replace(",", ".")
        val sLng = item.lng.replace(",", ".")
        // The message is "lat,lng" with dots as decimal separators, for example "10.5,106.7",
        // passed with the raw value to formatLocationText.
        val message = TextHelper.concatThree(
            sLat,
            ",",
            sLng,
        ).formatLocationText(item.rawValue)
        callback(message)
    }

    override fun addResultCallback(callback: (String) -> Unit) {
        val item = viewModel.itemCode as? ItemCode.LocationCode ?: return
        val sLat = item.lat.replace(",", ".")
        val sLng = item.lng.replace(",", ".")
        val message = TextHelper.concatThree(
            sLat,
            ",",
            sLng,
        ).formatLocationText(item.rawValue)
        callback(message)
    }

    companion object {
        const val defaultType = 0
    }
}
