/*
 * Base screen that shows a scanned mail code, with its address, subject and body, contact and
 * e-mail buttons, and toolbar actions that act on a text summary. createViewBinding must run
 * before bindResult because it sets the lateinit childBinding that bindResult fills. Subclasses
 * can change the content rows through bindExtraRows, which bindResult calls after setting the
 * plain texts and before wiring the buttons. An item that is not a MailCode leaves the view
 * unbound.
 */
package app.scanresult2

import ads.placement.TextHelper
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.animation.PressScaleAnimator
import com.elnetra.featuremain.R
import app.resultscan.QrResultScanFragment
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode
import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById
import app.click.ClickAction
import app.click.ImageClickBinder as ViewUtils

abstract class ScanResultFragment : QrResultScanFragment() {
    protected lateinit var childBinding: ResultSummaryBinding

    override fun createViewBinding(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_result_scan_mail, binding.root, false)
        // The ID is updated before each lookup, so a failure reports the first view that is
        // missing.
        var id = R.id.content
        val resultLayout = findChildViewById(id, view) as ContentResultLayout?
        if (resultLayout != null) {
            id = R.id.tvAddToContact
            val addToContact = findChildViewById(id, view) as AppCompatTextView?
            if (addToContact != null) {
                id = R.id.tvSendEmail
                val sendEmail = findChildViewById(id, view) as AppCompatTextView?
                if (sendEmail != null) {
                    childBinding = ResultSummaryBinding(
                        view as LinearLayoutCompat,
                        resultLayout,
                        addToContact,
                        sendEmail,
                        2
                    )
                    return childBinding
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindResult() {
        super.bindResult()
        val item = viewModel.itemCode as? ItemCode.MailCode ?: return
        val address = item.address
        val subject = item.subject
        // This check uses isEmpty, so a subject or body made only of spaces still keeps the note
        // row and its dot visible.
        if (subject.isEmpty() && item.body.isEmpty()) {
            ViewUtils.hide(childBinding.resultLayout.tvNote1)
            ViewUtils.hide(childBinding.resultLayout.dot1)
        }
        childBinding.resultLayout.tvContent1.text = address
        childBinding.resultLayout.tvContent2.text = subject
        childBinding.resultLayout.tvContent3.text = item.body
        bindExtraRows(item)
        PressScaleAnimator.attachPressScale(childBinding.secondaryText)
            .setClickListener(ClickAction(1, MailAction(this, item, 0)))
        PressScaleAnimator.attachPressScale(childBinding.primaryText)
            .setClickListener(ClickAction(1, MailAction(this, item, 1)))
        // The summary keeps only non-blank fields, one labelled line each. When every field is
        // blank, it is empty.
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
        // ivRightThree shows the summary as a message, and ivRightTwo shares it as text through
        // TextAction.
        ViewUtils.bindClick(binding.toolbar.ivRightThree, TextAction(this, result, 0))
        ViewUtils.bindClick(binding.toolbar.ivRightTwo, TextAction(this, result, 1))
    }


    /**
     * Does nothing by default. ScanResultSpacedFragment overrides it to redraw the rows.
     */
    protected open fun bindExtraRows(item: ItemCode) = Unit

}
