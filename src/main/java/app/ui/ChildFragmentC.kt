package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseSingleTabFragment
import app.createcode.CodeTextWatcher
import app.ui.binding.FormFieldsBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import utils.TimeUtils

/** The Viber form: a name and a phone number, checked as a phone number while typed. */
class ChildFragmentC : BaseSingleTabFragment() {

    lateinit var childBinding: FormFieldsBinding

    override fun getResultKey(): String = "TEL:${childBinding.emailInput.text}"

    override fun getItemCode(): ItemCode = ItemCode.PhoneCode(
        CodeType.Viber(),
        getResultKey(),
        -1,
        "",
        false,
        TimeUtils.now(),
        false,
        childBinding.nameInput.text.toString(),
        childBinding.emailInput.text.toString(),
    )

    override fun getFormat(): FormatOfCode = FormatOfCode.Viber

    override fun getInputField(): TextInputEditText = childBinding.emailInput

    override fun getContentBinder(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_create_viber, binding.contentLayout, false)
        var id = R.id.edNameViber
        val nameInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (nameInput != null) {
            id = R.id.edPhoneNumber
            val phoneInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (phoneInput != null) {
                id = R.id.layoutPhone
                val phoneLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                if (phoneLayout != null) {
                    id = R.id.tv_phone_error
                    val phoneError = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (phoneError != null) {
                        childBinding = FormFieldsBinding(view as LinearLayoutCompat, nameInput, phoneInput, phoneLayout, phoneError, 3)
                        return childBinding
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun isInputValid(): Boolean = !childBinding.emailInput.text?.trim().isNullOrEmpty()

    /** The create button needs a number and no phone error shown. */
    override fun updateRightActionEnabled() {
        binding.tvCreate.isEnabled = isInputValid() && childBinding.errorText.visibility != View.VISIBLE
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.emailInput.addTextChangedListener(CodeTextWatcher(this, 8))
    }
}
