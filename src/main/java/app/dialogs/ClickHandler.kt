package app.dialogs

import android.view.View

/** The confirm-delete dialog's buttons: caseId 0 closes it, 1 runs its callback and closes it. */
class ClickHandler(private val dialog: ConfirmDeleteDialog, private val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The callback runs before dismissal; any caseId other than 1 only closes.
        if (caseId == 1) dialog.dismissCallback?.invoke()
        dialog.dismiss()
    }
}
