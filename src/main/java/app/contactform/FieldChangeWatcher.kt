/*
 * Reacts to each edit in one field of a ContactCodeForm, with the behaviour chosen by mode. Mode 0
 * checks the text as an email and mode 1 as a phone number, showing or hiding the matching error
 * view on the owner's childBinding. Every mode ends by calling owner.updateRightActionEnabled.
 * That call reads those error views, so the visibility must be set first.
 */
package app.contactform

import android.text.Editable
import android.text.TextWatcher
import contacts.ContactDataFactory
import extensions.hide
import extensions.show

// mode 0: email field, 1: phone field, anything else: the other fields
class FieldChangeWatcher(
    val owner: ContactCodeForm, val mode: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val str = s?.toString() ?: ""
                val valid = ContactDataFactory.isValidEmail(s.toString())
                // The error appears only for non-empty, invalid text, so clearing the field hides
                // it and an empty email does not block creation. For example, "a@" shows the error
                // if isValidEmail rejects it, while "" always hides it.
                if (!valid && str.isNotEmpty()) {
                    owner.childBinding.tvEmailError.show()
                } else {
                    owner.childBinding.tvEmailError.hide()
                }
                owner.updateRightActionEnabled()
            }
            1 -> {
                val str = s?.toString() ?: ""
                val valid = ContactDataFactory.isValidPhone(s.toString())
                // Same rule as the email branch: an empty phone field hides its error whatever
                // isValidPhone returns.
                if (!valid && str.isNotEmpty()) {
                    owner.childBinding.tvPhoneError.show()
                } else {
                    owner.childBinding.tvPhoneError.hide()
                }
                owner.updateRightActionEnabled()
            }
            else -> {
                owner.updateRightActionEnabled()
            }
        }
    }


    private fun onEmptyChangeOne(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    private fun onEmptyChangeTwo(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    private fun onEmptyChangeThree(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    private fun onEmptyChangeFour(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    private fun onEmptyChangeFive(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    private fun onEmptyChangeSix(s: CharSequence, start: Int, count: Int, after: Int) {
    }
}
