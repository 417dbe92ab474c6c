/*
 * Builds an email code from three input fields: address, subject and body. getContentBinder
 * inflates the layout and stores its views in childBinding, which every other method reads, so it
 * must run first. setupViews adds clear buttons to the fields and a CodeTextWatcher (case 0) on
 * the address field. That watcher shows or hides the error view and calls
 * updateRightActionEnabled. getResultKey builds the encoded text, and getItemCode wraps it
 * together with the separate field values.
 */
package app.createcode

import app.ui.binding.ContainerItemBinding
import app.base.BaseSingleTabFragment
import app.ui.extensions.setupInput as setupClearButton
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.R
import utils.TimeUtils
import app.text.StringUtils

class EmailCodeFragment : BaseSingleTabFragment() {

    /**
     * Set only in getContentBinder. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ContainerItemBinding

    override fun getResultKey(): String {
        val email = (this.childBinding.detailText as TextInputEditText).text.toString()
        val emailSub = (this.childBinding.footerText as TextInputEditText).text.toString()
        val emailBody = this.childBinding.anchor.text.toString()

        // The result has the form MATMSG:TO:<address>;SUB:<subject>;BODY:<body>;;. Subject and
        // body go through StringUtils.escapeFieldValue, while the address is inserted as typed.
        return "MATMSG:TO:$email;SUB:${StringUtils.escapeFieldValue(emailSub)};BODY:${StringUtils.escapeFieldValue(emailBody)};;"
    }

    override fun getItemCode(): ItemCode {
        val email = (this.childBinding.detailText as TextInputEditText).text.toString()
        val emailSub = (this.childBinding.footerText as TextInputEditText).text.toString()
        val emailBody = this.childBinding.anchor.text.toString()

        // rawValue rebuilds the string through getResultKey, so it matches the address, subject
        // and body read just above. The date is the time of this call.
        return ItemCode.MailCode(
            valueType = CodeType.EMAIL(),
            rawValue = getResultKey(),
            valueFormat = -1,
            noteValue = "",
            favorite = false,
            date = TimeUtils.currentTimeMillis(),
            scanCode = false,
            address = email,
            subject = emailSub,
            body = emailBody
        )
    }

    override fun getFormat(): FormatOfCode {
        return FormatOfCode.EMAIL
    }

    override fun getInputField(): TextInputEditText {
        return this.childBinding.detailText as TextInputEditText
    }

    override fun getContentBinder(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val parent = binding.contentLayout

        val view = inflater.inflate(R.layout.item_create_email, parent, false)

        // id always holds the lookup in progress, so the exception at the end names the first
        // missing view.
        var id = R.id.edEmail
        val imgDelete: TextInputEditText? = ViewBindings.findChildViewById(view, id)

        if (imgDelete != null) {
            id = R.id.edSubject
            val edText0: TextInputEditText? = ViewBindings.findChildViewById(view, id)
            if (edText0 != null) {
                id = R.id.edContent
                val edText: TextInputEditText? = ViewBindings.findChildViewById(view, id)
                if (edText != null) {
                    id = R.id.layout_email
                    // layout_email must be present for binding to succeed, but it is not stored in
                    // the binding.
                    val layoutContent: TextInputLayout? = ViewBindings.findChildViewById(view, id)
                    if (layoutContent != null) {
                        id = R.id.tv_email_error
                        val tvMessage: AppCompatTextView? = ViewBindings.findChildViewById(view, id)
                        if (tvMessage != null) {
                            // The fields are passed in constructor order: content to anchor,
                            // subject to footerText, error view to titleText, email to detailText.
                            childBinding = ContainerItemBinding(
                                view as LinearLayoutCompat,
                                edText,
                                edText0,
                                tvMessage,
                                imgDelete,
                                0
                            )
                            return childBinding
                        }
                    }
                }
            }
        }

        // Reached only when one of the five lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun isInputValid(): Boolean {
        // Trimming makes a whitespace-only address count as empty. Address format is not checked
        // here; the watcher's error view covers that.
        return !(this.childBinding.detailText as TextInputEditText).text?.trim()
            .isNullOrEmpty()
    }

    override fun setupViews() {
        super.setupViews()
        val detailText = this.childBinding.detailText as TextInputEditText
        val footerText = this.childBinding.footerText as TextInputEditText
        val anchorText = this.childBinding.anchor

        detailText.setupClearButton()
        footerText.setupClearButton()
        anchorText.setupClearButton()

        // Only the address field gets a watcher, so editing the subject or body does not change
        // the button state.
        detailText.addTextChangedListener(CodeTextWatcher(this, 0))
    }

    override fun updateRightActionEnabled() {
        val isErrorShow =
            (this.childBinding.titleText as AppCompatTextView).visibility == View.VISIBLE
        // Both actions are enabled only when the error view is hidden and the address is
        // non-blank. For example, "x" with the error visible leaves them disabled at alpha 0.2.
        val isEnabled = !isErrorShow && isInputValid()
        binding.toolbar.ivRight.isEnabled = isEnabled
        binding.toolbar.ivRight.alpha = if (isEnabled) 1f else 0.2f
        binding.tvCreate.isEnabled = isEnabled
    }
}
