/*
 * Builds the form for creating a phone code. The base fragment supplies the surrounding screen,
 * toolbar and create button, and this class fills in the content area. getContentBinder inflates
 * the layout and stores childBinding, and every other method reads that lateinit field, so it must
 * run before any of them. After each edit the fragment checks the input again and enables or dims
 * the toolbar action and the create button. getItemCode then packs both inputs and a
 * "TEL:"-prefixed key into an ItemCode.PhoneCode.
 */
package app.phonecode

import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.doAfterTextChanged
import app.base.BaseSingleTabFragment
import app.ui.binding.FormFieldsBinding
import utils.TimeUtils.now
import keyboard.showKeyboard
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.utils.obs
import app.ui.extensions.setupInput as bindFocusableClearButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class PhoneCodeFragment : BaseSingleTabFragment() {


    lateinit var childBinding: FormFieldsBinding

    /**
     * The key is the text of emailInput after a fixed "TEL:" prefix, with no trimming or
     * reformatting.
     */
    override fun getResultKey(): String {
        return "TEL:${childBinding.emailInput.text}"
    }

    override fun getItemCode(): ItemCode {
        // rawData comes from getResultKey, and the current time comes from now(). The last two
        // arguments are the raw texts of nameInput and emailInput.
        val codeType = CodeType.PHONE()
        val rawData = getResultKey()
        val dateCreate = now()
        return ItemCode.PhoneCode(
            codeType,
            rawData,
            -1,
            "",
            false,
            dateCreate,
            false,
            childBinding.nameInput.text.toString(),
            childBinding.emailInput.text.toString(),
        )
    }

    override fun getFormat(): FormatOfCode = FormatOfCode.Phone

    override fun getInputField(): TextInputEditText = childBinding.nameInput
    override fun getContentBinder(): ViewBinding {
        // The layout is inflated with attachToRoot false, so it is not yet added to
        // binding.contentLayout.
        val view = LayoutInflater.from(context).inflate(R_layout.item_create_phone, binding.contentLayout, false)
        // id always holds the ID of the most recent lookup, so on failure the exception names the
        // first view that was missing. For example, if edPhoneNumber is absent, id is still
        // edPhoneNumber when the throw line runs.
        var id = ResourceIds.edName
        val nameInput = findChildViewById(id, view) as TextInputEditText?
        if (nameInput != null) {
            id = ResourceIds.edPhoneNumber
            val phoneInput = findChildViewById(id, view) as TextInputEditText?
            if (phoneInput != null) {
                id = ResourceIds.layoutPhone
                val phoneLayout = findChildViewById(id, view) as TextInputLayout?
                if (phoneLayout != null) {
                    id = ResourceIds.tv_phone_error
                    val errorText = findChildViewById(id, view) as AppCompatTextView?
                    if (errorText != null) {
                        // childBinding is assigned only here, after all four views were found.
                        return FormFieldsBinding(view as LinearLayoutCompat, nameInput, phoneInput, phoneLayout, errorText, 0)
                            .also { childBinding = it }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isInputValid(): Boolean {
        // The text is trimmed before the check, so "   " counts as empty and is invalid. Null text
        // is also invalid.
        return childBinding.emailInput.text?.trim().isNullOrEmpty().not()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun observeViewModel() {
        super.observeViewModel()
        obs(viewModel.eventFlowReadOnly) { }
    }

    override fun updateRightActionEnabled() {
        // Only VISIBLE counts as showing an error. Both GONE and INVISIBLE let the action be
        // enabled.
        val errorHidden =
            childBinding.errorText.visibility != View.VISIBLE
        val canEnable = isInputValid() && errorHidden

        binding.toolbar.ivRight.isEnabled = canEnable
        // A disabled toolbar icon is drawn at 0.2 alpha, and an enabled one at full opacity.
        binding.toolbar.ivRight.alpha = if (canEnable) 1f else 0.2f
        binding.tvCreate.isEnabled = canEnable
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.emailInput.bindFocusableClearButton()
        // Both calls need childBinding, so super.setupViews() has to run first.
        requireContext().showKeyboard(childBinding.emailInput)

        // The enabled state and the layout error are recomputed after every edit. A valid input
        // clears the error, and an invalid one sets it to an empty string.
        childBinding.emailInput.doAfterTextChanged {
            updateRightActionEnabled()

            childBinding.inputLayout.error = if (isInputValid()) null else ""
        }
        childBinding.inputLayout.setEndIconOnClickListener {
            clearInputFocus()
        }
    }

}
