/*
 * All three entry points do the same thing; a dialog without a window is left untouched.
 */
package ui

import android.app.Dialog
import android.graphics.Color
import androidx.core.view.WindowCompat

/** Lets a dialog's window draw behind the system bars. */
object EdgeToEdgeHelper {

    @JvmStatic
    fun enable(dialog: Dialog) {
        // dialog.window is null when the dialog has no window, so there is nothing to change.
        val window = dialog.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun applyEdgeToEdge(dialog: Dialog) = enable(dialog)
}

fun Dialog.applyEdgeToEdge() = EdgeToEdgeHelper.enable(this)
