/*
 * Base screen for a scanned SMS code on a QR result. Its final createViewBinding inflates the SMS
 * layout, checks the three required child views and stores them in childBinding. bindResult then
 * fills the phone and body rows, calls the bindExtraContent hook and wires the send buttons and
 * two toolbar icons. Subclasses can change the content only through the hook, which runs after
 * both rows are set and before any click wiring.
 */
package app.result.sms

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.animation.PressScaleAnimator
import app.click.ClickAction as ClickActionWrapper
import app.click.ImageClickBinder
import app.resultscan.QrResultScanFragment
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

abstract class ScanResultSmsFragment : QrResultScanFragment() {
    lateinit var childBinding: ResultSummaryBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Missing views are reported by missingId, which always holds the id being looked up.
     */
    final override fun createViewBinding(): ViewBinding {
        val v = LayoutInflater.from(context).inflate(
            R.layout.item_result_scan_sms,
            binding.root,
            false
        )
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.content
        val content = ViewBindings.findChildViewById<ContentResultLayout>(v, missingId)
        if (content != null) {
            missingId = R.id.tvSendMMS
            val mms = ViewBindings.findChildViewById<AppCompatTextView>(v, missingId)
            if (mms != null) {
                missingId = R.id.tvSendSMS
                val sms = ViewBindings.findChildViewById<AppCompatTextView>(v, missingId)
                if (sms != null) {
                    childBinding = ResultSummaryBinding(v as LinearLayoutCompat, content, mms, sms, 6)
                    return childBinding
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + v.resources.getResourceName(missingId)
        )
    }

    final override fun bindResult() {
        super.bindResult()
        // For a non-SMS item, only the base binding runs and no buttons or toolbar actions are
        // wired.
        val code = viewModel.itemCode as? ItemCode.SMSCode ?: return
        // Each also sets one view and passes its string through unchanged, so phone and phoneText
        // hold the same value.
        val phone = code.phone.also { childBinding.resultLayout.tvNote1.setText(getString(R.string.txt_note_phone)) }
        val phoneText = phone.also { childBinding.resultLayout.tvContent1.setText(it) }
        val bodyText = code.body.also { childBinding.resultLayout.tvContent2.setText(it) }
        // Because this runs after the rows are filled, an override such as the inline subclass can
        // replace their text.
        bindExtraContent(code)
        // The secondary button sends an SMS (kind 0) and the primary one sends an MMS (kind 1).
        PressScaleAnimator.Companion.attach(childBinding.secondaryText).setClickListener(ClickActionWrapper(1, SmsCodeClickAction(this, code, 0)))
        PressScaleAnimator.Companion.attach(childBinding.primaryText).setClickListener(ClickActionWrapper(1, SmsCodeClickAction(this, code, 1)))
        // This uses the same format as the bottom variant; for example, a blank phone with body
        // "Hi" gives "\n<text label>: Hi".
        val copyText = buildString {
            if (!phone.isBlank()) {
                append(getString(R.string.txt_note_phone))
                append(": ")
                append(phoneText)
            }
            if (!bodyText.isBlank()) {
                append("\n")
                append(getString(R.string.result_text))
                append(": ")
                append(bodyText)
            }
        }
        // The third right icon shows the text through showMessage, and the second one shares it.
        ImageClickBinder.setOnClick(binding.toolbar.ivRightThree, TextCopyAction(this, copyText, 0))
        ImageClickBinder.setOnClick(binding.toolbar.ivRightTwo, TextCopyAction(this, copyText, 1))
    }

    /**
     * The default does nothing, so both rows keep the plain phone and body text.
     */
    open fun bindExtraContent(code: ItemCode) = Unit
}
