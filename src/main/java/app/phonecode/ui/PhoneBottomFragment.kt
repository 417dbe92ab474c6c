/*
 * Bottom result view for a scanned phone code. createViewBinding inflates the layout, checks its
 * three required views and stores them in childBinding. showItemCode reads that binding, so it
 * depends on createViewBinding having run; it fills in the name and number, wires the two buttons
 * to PhoneBottomAction and may switch both buttons to stroke backgrounds. addResultCallback hands
 * back only the phone number.
 */
package app.phonecode.ui

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elnetra.featuremain.R
import app.resultscan.ImageResultScanFragment
import app.ui.binding.ResultSummaryBinding
import extensions.makeTouchable
import extensions.setClickListener
import extensions.setVisible
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

class PhoneBottomFragment : ImageResultScanFragment() {

    private lateinit var childBinding: ResultSummaryBinding

    override fun createViewBinding(): ViewBinding {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.item_result_scan_phone_bottom, binding.root, false)
        // missingId always holds the id looked up last, so the thrown message names the first
        // absent view; if content is found but tvAddToContact is not, it names tvAddToContact.
        var missingId = R.id.content
        val resultLayout = ViewBindings.findChildViewById<ContentResultLayout>(contentView, missingId)
        if (resultLayout != null) {
            missingId = R.id.tvAddToContact
            val tvAddToContact = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
            if (tvAddToContact != null) {
                missingId = R.id.tvCall
                val tvCall = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                if (tvCall != null) {
                    // The cast throws ClassCastException if the inflated root is not a
                    // LinearLayoutCompat.
                    childBinding = ResultSummaryBinding(contentView as LinearLayoutCompat, resultLayout, tvAddToContact, tvCall, 5)
                    return childBinding
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }

    override fun showItemCode() {
        super.showItemCode()

        (viewModel.itemCode as? ItemCode.PhoneCode)?.run {
            // An empty name hides its row, while the number row is always shown.
            childBinding.resultLayout.line1.setVisible(name.isNotEmpty())
            childBinding.resultLayout.tvContent1.text = name
            childBinding.resultLayout.tvContent2.text = phone

            // Action type 0 calls the number, and type 1 adds it to contacts.
            childBinding.secondaryText.makeTouchable().setClickListener(PhoneBottomAction(this@PhoneBottomFragment, this, 0))
            childBinding.primaryText.makeTouchable().setClickListener(PhoneBottomAction(this@PhoneBottomFragment, this, 1))

            if (uiState.config().useStrokeButtons) {
                val background = R.drawable.bg_all_ripple_stroke_radius_64
                childBinding.primaryText.setBackgroundResource(background)
                childBinding.secondaryText.setBackgroundResource(background)
            }
        }
    }

    /**
     * The callback is never invoked when the item code is not a PhoneCode.
     */
    override fun addResultCallback(callback: (String) -> Unit) {
        (viewModel.itemCode as? ItemCode.PhoneCode)?.run {
            callback.invoke(this.phone)
        }
    }

}
