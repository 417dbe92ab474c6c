/*
 * Shows a scanned text code on the full result screen. createViewBinding inflates the detail
 * layout, checks its five required views and wraps them in a CameraBinding. bindResult fills the
 * read-only content and wires the buttons and toolbar icons to TextResultAction kinds.
 * Barcode-format results get open-or-search plus toolbar kinds 1 and 2; other text gets SMS, email
 * and toolbar kinds 5 and 6. childBinding is assigned only in createViewBinding, so that method
 * must run before bindResult.
 */
package app.result.text

import app.viewbinding.findChildViewById
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.elnetra.featuremain.data.ItemCode
import app.animation.PressScaleAnimator
import app.barcode.BarcodeResultParser
import app.click.ClickAction
import extensions.bindClick
import extensions.clearRipple
import extensions.clearRippleBackground
import com.elnetra.featuremain.R.color as ColorIds
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.resultscan.QrResultScanFragment
import app.ui.binding.CameraBinding

class TextResultFragment : QrResultScanFragment() {

    lateinit var childBinding: CameraBinding

    override fun createViewBinding(): ViewBinding {
        val detailView: View =
            LayoutInflater.from(context).inflate(R_layout.item_result_scan_text, binding.root, false)
        // Each lookup throws with the missing view's resource name, so a layout that lacks any of
        // these IDs fails here rather than at first use.
        val layoutSendOption = findChildViewById(ResourceIds.layoutSendOption, detailView) as LinearLayoutCompat?
            ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(ResourceIds.layoutSendOption)
            )
        val tvContent = findChildViewById(ResourceIds.tvContent, detailView) as TextInputEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(ResourceIds.tvContent)
            )
        val openWebView = findChildViewById(ResourceIds.tvOpenWeb, detailView) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(ResourceIds.tvOpenWeb)
            )
        val emailView = findChildViewById(ResourceIds.tvSendEmail, detailView) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(ResourceIds.tvSendEmail)
            )
        val smsView = findChildViewById(ResourceIds.tvSendSMS, detailView) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + detailView.resources.getResourceName(ResourceIds.tvSendSMS)
            )
        // openWebView, emailView and smsView share one type, so passing them in a different order
        // would still compile but would wire the wrong views.
        childBinding = CameraBinding(
            detailView as LinearLayoutCompat,
            layoutSendOption,
            tvContent,
            openWebView,
            emailView,
            smsView
        )
        return childBinding
    }

    override fun bindResult() {
        super.bindResult()
        (viewModel.itemCode as? ItemCode.TextCode)?.let { code ->
            if (BarcodeResultParser.isBarcodeFormat(code.valueFormat)) {
                PressScaleAnimator.attach(childBinding.openWebView)
                    .setClickListener(ClickAction(1, TextResultAction(this, code, 0)))
                // Toolbar kinds 1 and 2 show and share the content. The other branch binds kinds 5
                // and 6, which TextResultAction handles the same way.
                binding.toolbar.ivRightThree.bindClick(TextResultAction(this, code, 1))
                binding.toolbar.ivRightTwo.bindClick(TextResultAction(this, code, 2))
            } else {
                childBinding.openWebView.clearRipple()
                childBinding.sendOptionLayout.clearRippleBackground()
                PressScaleAnimator.attach(childBinding.sendSmsView)
                    .setClickListener(ClickAction(1, TextResultAction(this, code, 3)))
                PressScaleAnimator.attach(childBinding.sendEmailView)
                    .setClickListener(ClickAction(1, TextResultAction(this, code, 4)))
                binding.toolbar.ivRightThree.bindClick(TextResultAction(this, code, 5))
                binding.toolbar.ivRightTwo.bindClick(TextResultAction(this, code, 6))
            }

            // Read-only but selectable and scrollable text
            childBinding.contentText.apply {
                // A null keyListener blocks typing. setTextIsSelectable installs its own movement
                // method, so the ScrollingMovementMethod assigned after it replaces that one.
                isCursorVisible = false
                keyListener = null
                setTextIsSelectable(true)
                movementMethod = ScrollingMovementMethod()
                isFocusable = true
                isFocusableInTouchMode = true
            }

            // Linkify adds spans to the text the view already holds, so it must run after setText;
            // only web URLs become links.
            childBinding.contentText.setText(code.content)
            childBinding.contentText.setLinkTextColor(requireContext().getColor(ColorIds.color0029FF))
            Linkify.addLinks(childBinding.contentText, Linkify.WEB_URLS)
        }
        // Set outside the let block, so the touch listener is attached even when the item is not a
        // text code.
        childBinding.contentText.setOnTouchListener(ScrollInsideTouchListener())
    }
}
