/*
 * Shows a scanned SMS code on an image-result screen. createViewBinding inflates the SMS layout,
 * checks that its three required child views exist and keeps them in childBinding. showItemCode
 * then fills the phone and body rows, wires two buttons to the SMS and MMS send actions and may
 * restyle them. addResultCallback formats the same fields as plain text on its own.
 * createViewBinding must run before showItemCode, because childBinding is lateinit.
 */
package app.result.sms

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.animation.PressScaleAnimator
import app.click.ClickAction as ClickActionWrapper
import app.resultscan.ImageResultScanFragment
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

class ScanResultSmsBottomFragment : ImageResultScanFragment() {
    /**
     * Only createViewBinding assigns this; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ResultSummaryBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * With phone "555" and body "Hi", this yields "<phone label>: 555\n<text label>: Hi". A blank
     * phone makes the text start with "\n", and two blank fields give "". If the item is not an
     * SMS code, the callback is never called.
     */
    override fun addResultCallback(callback: (String) -> Unit) {
        val code = viewModel.itemCode as? ItemCode.SMSCode ?: return
        val phone = code.phone
        val result = buildString {
            if (!phone.isBlank()) {
                append(getString(R.string.txt_note_phone))
                append(": ")
                append(phone)
            }
            if (!code.body.isBlank()) {
                append("\n")
                append(getString(R.string.result_text))
                append(": ")
                append(code.body)
            }
        }
        callback(result)
    }

    override fun createViewBinding(): ViewBinding {
        // The view is inflated against binding.root for layout params but not attached to it.
        val v = LayoutInflater.from(context).inflate(
            R.layout.item_result_scan_sms_bottom,
            binding.root,
            false
        )
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.content
        // Each lookup first updates missingId, so the exception names the first view that is
        // absent.
        val content = ViewBindings.findChildViewById<ContentResultLayout>(v, missingId)
        if (content != null) {
            missingId = R.id.tvSendMMS
            val mms = ViewBindings.findChildViewById<AppCompatTextView>(v, missingId)
            if (mms != null) {
                missingId = R.id.tvSendSMS
                val sms = ViewBindings.findChildViewById<AppCompatTextView>(v, missingId)
                if (sms != null) {
                    // Casting the root throws ClassCastException if the layout's root is not a
                    // LinearLayoutCompat.
                    childBinding = ResultSummaryBinding(v as LinearLayoutCompat, content, mms, sms, 7)
                    return childBinding
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(missingId)
        )
    }

    override fun showItemCode() {
        // The base content is bound first; for a non-SMS item, the method stops after that.
        super.showItemCode()
        val code = viewModel.itemCode as? ItemCode.SMSCode ?: return
        childBinding.resultLayout.tvNote1.setText(getString(R.string.txt_note_phone))
        childBinding.resultLayout.tvContent1.setText(code.phone)
        childBinding.resultLayout.tvContent2.setText(code.body)
        // The secondary button gets kind 0, which sends an SMS, and the primary button gets kind
        // 1, which sends an MMS.
        PressScaleAnimator.Companion.attach(childBinding.secondaryText).setClickListener(ClickActionWrapper(1, SmsCodeBottomClickAction(this, code, 0)))
        PressScaleAnimator.Companion.attach(childBinding.primaryText).setClickListener(ClickActionWrapper(1, SmsCodeBottomClickAction(this, code, 1)))
        // Both buttons get the stroke background only when the config flag is set; otherwise they
        // keep their layout backgrounds.
        if (uiState.config().useStrokeButtons) {
            childBinding.primaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
            childBinding.secondaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
        }
    }
}
