package app.dialogs

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import com.canhub.cropper.CropImageActivity

// Key listener shared by several screens; kind selects the action performed on target
class KeyDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val dialog = target as ExitAppDialog
                // keyCode 4 is KeyEvent.KEYCODE_BACK. Errors from dismissing or from the listener
                // are logged rather than thrown.
                if (keyCode == 4) {
                    try {
                        di!!.dismiss()
                        val listener = dialog.listener
                        listener?.let { listener.invoke() }
                    } catch (e: Exception) {
                        Log.e("ExitAppDialog", e.message.toString())
                    }
                }
                // Returning true consumes every key, not only back, while this dialog is shown.
                return true
            }
        }
        // Any kind other than 0 falls through here, and target must then be a CropImageActivity.
        val activity = target as CropImageActivity
        // Action 1 is ACTION_UP, so back is handled once per press rather than on both down and
        // up.
        if (keyCode == 4 && event!!.action == 1) {
            activity.onBackPressed()
        }
        return true
    }
}
