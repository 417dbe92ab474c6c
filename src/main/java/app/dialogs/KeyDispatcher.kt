/*
 * Handles key events for dialogs, and kind 0 is the only branch. On the back key it dismisses the
 * dialog and then runs ExitAppDialog's optional listener.
 */
package app.dialogs

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent

// Key listener shared by several screens; kind selects the action performed on target
class KeyDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val dialog = target as ExitAppDialog
                // 4 is the back key code, so other keys fall through without any action.
                if (keyCode == 4) {
                    // A null dialog interface throws inside the try, so the listener is skipped
                    // and the error is only logged under the ExitAppDialog tag.
                    try {
                        di!!.dismiss()
                        val listener = dialog.listener
                        listener?.let { listener.invoke() }
                    } catch (e: Exception) {
                        Log.e("ExitAppDialog", e.message.toString())
                    }
                }
                // Both paths return true, so the dialog consumes every key event, whatever the
                // kind or key.
                return true
            }
        }
        return true
    }
}
