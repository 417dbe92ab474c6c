/*
 * Every overload ends in the String one, which shows a short toast.
 */
package app.util

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(messageRes: Int) = showToast(getString(messageRes))

fun Context.padToast(messageRes: Int) = showToast(messageRes)
