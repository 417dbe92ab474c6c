package app.dialogs

/**
 * The exit dialog's actions, as its clicks and as its back-key listener: kind 0 only closes the
 * dialog, kind 1 closes the app.
 */
class GuideDismissListener(private val dialog: ExitAppDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // finishAffinity comes first, while the dialog is still attached; requireActivity throws
        // once it is not.
        if (kind == 1) dialog.requireActivity().finishAffinity()
        dialog.dismiss()
    }
}

/** The exit dialog's back-key handler (KeyDispatcher kind 0). */
typealias DialogKeyHandler = KeyDispatcher
