/*
 * Shows a scanned mail code in the bottom-sheet result view and supplies a text summary of it.
 * createViewBinding inflates the mail layout and stores childBinding, which showItemCode then
 * fills with the address, subject and body before wiring the two buttons to MailBottomAction.
 * addResultCallback builds the same labelled summary that ScanResultFragment builds for its
 * toolbar. Both item methods do nothing when the view model holds an item that is not a MailCode.
 */
package app.scanresult2

import ads.placement.TextHelper
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.animation.PressScaleAnimator
import com.elnetra.featuremain.R
import app.resultscan.ImageResultScanFragment
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode
import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById
import app.click.ClickAction

internal class ScanResultBottomFragment : ImageResultScanFragment() {
    private lateinit var childBinding: ResultSummaryBinding

    override fun addResultCallback(callback: (String) -> Unit) {
        val item = viewModel.itemCode as? ItemCode.MailCode ?: return
        val address = item.address
        val subject = item.subject
        var result = ""
        if (!address.isBlank()) {
            result = TextHelper.concatThree(getString(R.string.tv_email), ": ", address)
        }
        if (!subject.isBlank()) {
            result =
                result + "\n" + getString(R.string.generate_edt_hint_code_email_subject) + ": " + subject
        }
        if (!item.body.isBlank()) {
            result = result + "\n" + getString(R.string.result_text) + ": " + item.body
        }
        callback(result)
    }

    override fun createViewBinding(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_result_scan_mail_bottom, binding.root, false)
        // id always holds the last ID looked up, so the exception names the first required view
        // that was missing.
        var id = R.id.content
        val resultLayout = findChildViewById(id, view) as ContentResultLayout?
        if (resultLayout != null) {
            id = R.id.tvAddToContact
            val addToContact = findChildViewById(id, view) as AppCompatTextView?
            if (addToContact != null) {
                id = R.id.tvSendEmail
                val sendEmail = findChildViewById(id, view) as AppCompatTextView?
                if (sendEmail != null) {
                    return ResultSummaryBinding(
                        view as LinearLayoutCompat,
                        resultLayout,
                        addToContact,
                        sendEmail,
                        3
                    ).also { childBinding = it }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Depends on createViewBinding having set childBinding. secondaryText sends an e-mail and
     * primaryText adds a contact.
     */
    override fun showItemCode() {
        super.showItemCode()
        val item = viewModel.itemCode as? ItemCode.MailCode ?: return
        childBinding.resultLayout.tvContent1.text = item.address
        childBinding.resultLayout.tvContent2.text = item.subject
        childBinding.resultLayout.tvContent3.text = item.body
        PressScaleAnimator.attachPressScale(childBinding.secondaryText)
            .setClickListener(ClickAction(1, MailBottomAction(this, item, 0)))
        PressScaleAnimator.attachPressScale(childBinding.primaryText)
            .setClickListener(ClickAction(1, MailBottomAction(this, item, 1)))
        if (uiState.config().useStrokeButtons) {
            childBinding.primaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
        }
    }
}
