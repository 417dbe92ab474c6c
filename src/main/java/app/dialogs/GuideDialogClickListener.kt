package app.dialogs

import android.view.View

/**
 * The guide sheet's buttons: kind 0 confirm ("allow"), kind 1 cancel (close). Either ends the
 * guide; its dismissal runs the dialog's onDismissAction.
 */
class GuideDialogClickListener(private val dialog: GuideDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both kinds dismiss alike; onDismissAction runs from the dismissal, not from this click.
        dialog.dismiss()
    }
}
