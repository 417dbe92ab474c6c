package app.util

import android.util.Patterns

/** The forms' e-mail check (CodeTextWatcher): the platform's address pattern. */
fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

/** The forms' phone check (CodeTextWatcher): the platform's phone pattern. */
fun isValidPhone(text: String): Boolean = Patterns.PHONE.matcher(text).matches()
