/*
 * Shows a scanned text code in a bottom sheet. createViewBinding inflates the detail layout,
 * checks its four required views and wraps them in a ContainerItemBinding. showItemCode then fills
 * the read-only text and wires the action buttons to TextBottomAction. Barcode-format results get
 * a single open-or-search action, while other text gets SMS and email actions. Both methods share
 * childBinding, so createViewBinding must run before showItemCode.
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
import extensions.clearRipple
import extensions.clearRippleBackground
import com.elnetra.featuremain.R.color as ColorIds
import app.res.DrawableIds
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.resultscan.ImageResultScanFragment
import app.ui.binding.ContainerItemBinding

class TextBottomSheet : ImageResultScanFragment() {
    /**
     * Passes the content on only when the current item is a text code; for any other item type,
     * callback is never called.
     */
    override fun addResultCallback(callback: (String) -> Unit) {
        (viewModel.itemCode as? ItemCode.TextCode)?.let { callback(it.content) }
    }

    /**
     * Assigned only in createViewBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ContainerItemBinding

    override fun createViewBinding(): ViewBinding {
        val adContainer = binding.root
        val detailView: View =
            LayoutInflater.from(context).inflate(R_layout.item_result_scan_text_bottom, adContainer, false)
        // Each lookup fails at once with the missing view's full resource name, rather than
        // leaving a null to crash later.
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
        childBinding = ContainerItemBinding(
            detailView as LinearLayoutCompat,
            tvContent as Any,
            smsView,
            openWebView,
            emailView,
            2
        )
        return childBinding
    }

    override fun showItemCode() {
        super.showItemCode()
        val code = viewModel.itemCode as? ItemCode.TextCode

        if (code != null) {
            // Barcode-format text gets only the open-or-search action (kind 0). Other text has its
            // ripples removed and then gets SMS (kind 1) and email (kind 2).
            if (BarcodeResultParser.isBarcodeFormat(code.valueFormat)) {
                PressScaleAnimator.attach(childBinding.titleText)
                    .setClickListener(ClickAction(1, TextBottomAction(this, code, 0)))
                if (uiState.config().useStrokeButtons) {
                    childBinding.titleText.setBackgroundResource(DrawableIds.bg_all_ripple_stroke_radius_64)
                }
            } else {
                // The ripples are cleared here and the stroke background is set further down, so
                // when stroke buttons are enabled that background replaces the cleared one.
                childBinding.titleText.clearRipple()
                childBinding.footerText.clearRippleBackground()
                childBinding.detailText.clearRippleBackground()
                PressScaleAnimator.attach(childBinding.footerText)
                    .setClickListener(ClickAction(1, TextBottomAction(this, code, 1)))
                PressScaleAnimator.attach(childBinding.detailText)
                    .setClickListener(ClickAction(1, TextBottomAction(this, code, 2)))
            }

            // Read-only but selectable and scrollable text
            childBinding.anchor.apply {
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
            childBinding.anchor.setText(code.content)
            childBinding.anchor.setLinkTextColor(requireContext().getColor(ColorIds.color0029FF))
            Linkify.addLinks(childBinding.anchor, Linkify.WEB_URLS)
            if (uiState.config().useStrokeButtons) {
                childBinding.footerText.setBackgroundResource(DrawableIds.bg_all_ripple_stroke_radius_64)
                childBinding.detailText.setBackgroundResource(DrawableIds.bg_all_ripple_stroke_radius_64)
            }
        }
        // Set outside the null check, so the touch listener is attached even when the item is not
        // a text code.
        childBinding.anchor.setOnTouchListener(ScrollInsideTouchListener())
    }
}
