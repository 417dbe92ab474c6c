/*
 * Builds a Viber code whose text is a TEL: URI of the number field. The layout is bound through
 * FormFieldsBinding.bind, and every other method reads the result through childBinding.
 * getItemCode stores the name and the number as separate values, while the code's text carries the
 * number alone. setupViews adds a CodeTextWatcher to the number field.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseSingleTabFragment
import app.createcode.CodeTextWatcher
import app.ui.binding.FormFieldsBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import utils.TimeUtils

/** The Viber form: a name and a phone number, checked as a phone number while typed. */
class ViberCodeFragment : BaseSingleTabFragment() {

    lateinit var childBinding: FormFieldsBinding

    /**
     * Example: number "555 1234" gives "TEL:555 1234"; the name is left out of the code text, and
     * the number is used as typed.
     */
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
        childBinding = FormFieldsBinding.bind(view, R.id.edNameViber, 3)
        return childBinding
    }

    /**
     * Only the number is required; the name may stay empty.
     */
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
