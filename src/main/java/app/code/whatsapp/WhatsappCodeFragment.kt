/*
 * Builds the WhatsApp form of a single-tab create screen. getContentBinder inflates the layout and
 * stores its views in childBinding, and every other override reads that binding, so it must run
 * first or the lateinit property throws. The entered number becomes a TEL-prefixed key inside a
 * PhoneCode item. Input validity and the visible error text decide whether the toolbar action and
 * create button are enabled.
 */
package app.code.whatsapp

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

import app.base.BaseSingleTabFragment
import utils.TimeUtils
import app.createcode.CodeTextWatcher
import app.dialogs.ClickDispatcher
import app.ui.binding.FormFieldsBinding
import app.utils.LiveDataObserverHelper
import app.ui.extensions.setupInput as configureInput
import keyboard.showKeyboard

class WhatsappCodeFragment : BaseSingleTabFragment() {

  lateinit var childBinding: FormFieldsBinding

  override fun getResultKey(): String {
    // Prefixes the raw input, so "+15551234" gives "TEL:+15551234".
    val text = "TEL:${childBinding.emailInput.text}"
    return text
  }

  override fun getItemCode(): ItemCode {
    // The key from getResultKey goes in with the untrimmed name and input texts, stamped with the
    // current time.
    return ItemCode.PhoneCode(
      CodeType.Whatsapp(),
      getResultKey(),
      -1,
      "",
      false,
      TimeUtils.currentTime(),
      false,
      childBinding.nameInput.text.toString(),
      childBinding.emailInput.text.toString()
    )
  }

  override fun getFormat(): FormatOfCode {
    return FormatOfCode.Whatsapp
  }

  override fun getInputField(): TextInputEditText {
    return childBinding.emailInput
  }

  override fun getContentBinder(): ViewBinding {
    val inflater = LayoutInflater.from(context)
    val root = parentBinding().root
    val rootView = inflater.inflate(R.layout.item_create_whatsapp, root, false)
    // id always holds the view being looked up, so on failure the exception below names the first
    // missing one.
    var id = R.id.edNameWhatsapp
    val nameInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
    if (nameInput != null) {
      id = R.id.edPhoneNumber
      val phoneInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, id)
      if (phoneInput != null) {
        id = R.id.layoutPhone
        val phoneLayout = ViewBindings.findChildViewById<TextInputLayout>(rootView, id)
        if (phoneLayout != null) {
          id = R.id.tv_phone_error
          val phoneError = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
          if (phoneError != null) {
            childBinding = FormFieldsBinding(
              rootView as LinearLayoutCompat,
              nameInput,
              phoneInput,
              phoneLayout,
              phoneError,
              2
            )
            return childBinding
          }
        }
      }
    }
    // For example, if edPhoneNumber is absent, id was set to it before the lookup, so its resource
    // name goes into the message.
    val resourceName = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun isInputValid(): Boolean {
    // Blank input such as "   " trims to empty and counts as invalid.
    return !childBinding.emailInput.text?.trim().isNullOrEmpty()
  }

  override fun observeViewModel() {
    super.observeViewModel()
    LiveDataObserverHelper.observe(this, viewModel.eventFlowReadOnly) { event ->
      event
    }
  }

  override fun updateRightActionEnabled() {
    // A visible error label blocks the action even when the text is not blank.
    val isPhoneError = childBinding.errorText.visibility == View.VISIBLE
    val isEnabled = isInputValid() && !isPhoneError
    parentBinding().toolbar.ivRight.isEnabled = isEnabled
    // The disabled state is also shown by dimming the icon to 20 percent opacity.
    parentBinding().toolbar.ivRight.alpha = if (isEnabled) {
      1F
    } else {
      0.2F
    }
    parentBinding().tvCreate.isEnabled = isEnabled
  }

  override fun setupListeners() {
    super.setupListeners()
    childBinding.emailInput.configureInput()
    requireContext().showKeyboard(childBinding.emailInput)
    childBinding.emailInput.addTextChangedListener(CodeTextWatcher(this, 9))
    childBinding.inputLayout.setEndIconOnClickListener(ClickDispatcher(this, 11))
  }

}
