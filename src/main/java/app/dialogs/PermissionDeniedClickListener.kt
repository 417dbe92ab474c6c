package app.dialogs

import android.view.View

/** The camera-permission-denied dialog's buttons: kind 0 cancels, kind 1 runs its allow action. */
class PermissionDeniedClickListener(private val dialog: PermissionDeniedDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The allow action runs before dismissal; with no action set, the tap still dismisses.
        if (kind == 1) dialog.onAllowAction?.invoke()
        dialog.dismiss()
    }
}
