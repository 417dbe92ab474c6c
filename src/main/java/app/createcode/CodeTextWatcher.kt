/*
 * Reacts to edits in one input field of a code-creation screen, with assignedValue choosing both
 * the owner fragment type and the rule applied. Email and phone-style cases validate the text and
 * toggle an error view. URL and handle cases strip spaces by rewriting the field in place. Every
 * case then asks the owner to refresh its right action's enabled state. The owner must be the
 * fragment type that matches assignedValue, or the cast throws ClassCastException on the first
 * edit.
 */
package app.createcode

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import app.base.BaseSingleTabFragment
import extensions.hide
import extensions.show
import app.phonecode.PhoneCodeFragment
import app.ui.ViberCodeFragment
import app.code.whatsapp.WhatsappCodeFragment
import app.ui.TwitterInputFragment
import ui.create.facebook.FacebookUrlFragment
import ui.create.instagram.InstagramUrlFragment
import app.ui.EditFragment
import feature.code.create.edUrl
import feature.code.create.CreateUrlFragment
import app.ui.TextCodeFragment
import app.ui.YoutubeCodeFragment
import app.util.isValidEmail
import app.util.isValidPhone

/**
 * assignedValue maps to owners as follows: 0 EmailCodeFragment, 1 FacebookUrlFragment, 2
 * InstagramUrlFragment, 3 PhoneCodeFragment, 4 EditFragment, 5 TextCodeFragment, 6
 * TwitterInputFragment, 7 YoutubeCodeFragment, 8 ViberCodeFragment, 9 WhatsappCodeFragment, and
 * any other value CreateUrlFragment.
 */
class CodeTextWatcher(
    val owner: BaseSingleTabFragment,
    val assignedValue: Int,
) : TextWatcher {
    // Only afterTextChanged reacts to input.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (assignedValue) {
            0 -> {
                val inputEmail = s?.toString().orEmpty()

                // For a null s, s.toString() gives the text "null", but inputEmail is then empty,
                // so the error stays hidden whatever isValid says.
                val isValid = isValidEmail(s.toString())
                run {
                    val binding9 = (owner as EmailCodeFragment)
                    // The error appears only for non-empty invalid text, so an empty field never
                    // shows it.
                    if (!isValid && inputEmail.isNotEmpty()) (binding9.childBinding.titleText as AppCompatTextView).show()
                    else (binding9.childBinding.titleText as AppCompatTextView).hide()
                }
                (owner as EmailCodeFragment).updateRightActionEnabled()
            }

            1 -> {
                s?.let {
                    // Removes every space, for example "ab c d" becomes "abcd".
                    val formattedInput = it.toString().replace(" ", "")
                    // setText fires this watcher again. On that pass the text has no spaces, so
                    // this check fails and the rewriting stops after one nested call.
                    if (formattedInput != it.toString()) {
                        val binding = (owner as FacebookUrlFragment)
                        binding.childBinding.placeholder.setText(formattedInput)
                        // setText resets the cursor, so it is moved to the end of the cleaned
                        // text. For "abcd" it lands at 4.
                        binding.childBinding.placeholder.setSelection(formattedInput.length)
                    }
                    (owner as FacebookUrlFragment).updateRightActionEnabled()
                }
            }

            2 -> {
                s?.let {
                    val formattedInput = it.toString().replace(" ", "")
                    if (formattedInput != it.toString()) {
                        val binding = (owner as InstagramUrlFragment)
                        binding.childBinding.inputField.setText(formattedInput)
                        binding.childBinding.inputField.setSelection(formattedInput.length)
                    }
                    (owner as InstagramUrlFragment).updateRightActionEnabled()
                    // Called on the base fragment type with the cleaned text. On a rewrite this
                    // runs both in the nested call and again here.
                    owner.updateButtonState(formattedInput)
                }
            }

            3 -> {
                val inputEmail = s?.toString().orEmpty()

                val isValid = isValidPhone(s.toString())
                run {
                    val binding9 = (owner as PhoneCodeFragment)
                    // Same rule as case 0, but it uses the owner's errorText view and
                    // isValidPhone.
                    if (!isValid && inputEmail.isNotEmpty()) binding9.childBinding.errorText.show()
                    else binding9.childBinding.errorText.hide()
                }
                (owner as PhoneCodeFragment).updateRightActionEnabled()
            }

            4 -> {
                val inputEmail = s?.toString().orEmpty()

                val isValid = isValidPhone(s.toString())
                run {
                    val binding9 = (owner as EditFragment)
                    if (!isValid && inputEmail.isNotEmpty()) binding9.childBinding.errorText.show()
                    else binding9.childBinding.errorText.hide()
                }
                (owner as EditFragment).updateRightActionEnabled()
            }

            // This case does no validation or rewriting; it only refreshes the action state.
            5 -> {
                (owner as TextCodeFragment).updateRightActionEnabled()
            }

            6 -> {
                s?.let {
                    val formattedInput = it.toString().replace(" ", "")
                    if (formattedInput != it.toString()) {
                        val binding = (owner as TwitterInputFragment)
                        binding.childBinding.inputField.setText(formattedInput)
                        binding.childBinding.inputField.setSelection(formattedInput.length)
                    }
                    (owner as TwitterInputFragment).updateRightActionEnabled()
                    owner.updateButtonState(formattedInput)
                }
            }

            7 -> {
                s?.let {
                    val formattedInput = it.toString().replace(" ", "")
                    if (formattedInput != it.toString()) {
                        val binding = (owner as YoutubeCodeFragment)
                        binding.childBinding.placeholder.setText(formattedInput)
                        binding.childBinding.placeholder.setSelection(formattedInput.length)
                    }
                    (owner as YoutubeCodeFragment).updateRightActionEnabled()
                }
            }

            8 -> {
                val inputEmail = s?.toString().orEmpty()

                val isValid = isValidPhone(s.toString())
                run {
                    val binding9 = (owner as ViberCodeFragment)
                    if (!isValid && inputEmail.isNotEmpty()) binding9.childBinding.errorText.show()
                    else binding9.childBinding.errorText.hide()
                }
                (owner as ViberCodeFragment).updateRightActionEnabled()
            }

            9 -> {
                val inputEmail = s?.toString().orEmpty()

                val isValid = isValidPhone(s.toString())
                run {
                    val binding9 = (owner as WhatsappCodeFragment)
                    if (!isValid && inputEmail.isNotEmpty()) binding9.childBinding.errorText.show()
                    else binding9.childBinding.errorText.hide()
                }
                (owner as WhatsappCodeFragment).updateRightActionEnabled()
            }

            else -> {
                // Reached for any assignedValue outside 0 to 9; the space-stripping rule is the
                // same as in case 1.
                s?.let {
                    val formattedInput = it.toString().replace(" ", "")
                    if (formattedInput != it.toString()) {
                        val binding = (owner as CreateUrlFragment)
                        binding.childBinding.edUrl.setText(formattedInput)
                        binding.childBinding.edUrl.setSelection(formattedInput.length)
                    }
                    (owner as CreateUrlFragment).updateRightActionEnabled()
                }

            }
        }
    }
}
