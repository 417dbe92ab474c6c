/*
 * Shows and hides the soft keyboard through InputMethodManager; the extension functions and
 * hideKeyboard all route into show or hide.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {

    @JvmStatic
    fun show(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hide(activity: Activity) {
        // With nothing focused, the decor view stands in, so there is still a window token to hide
        // the keyboard from.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // A null activity does nothing.
        activity?.let { hide(it) }
    }
}

fun Context.showKeyboard(view: View) = KeyboardHelper.show(view)

fun Activity.hideKeyboard() = KeyboardHelper.hide(this)

fun Activity.hideSoftKeyboard() = KeyboardHelper.hide(this)
