package app.dialogs

import android.view.View

/** The "open settings" dialog's texts: kind 0 dismisses it, kind 1 runs its open-settings action. */
class OpenSettingClickListener(private val dialog: OpenSettingDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind but 0 runs the action without dismissing; a null action does nothing.
        if (kind == 0) dialog.dismiss() else dialog.onOpenSettingAction?.invoke()
    }
}
