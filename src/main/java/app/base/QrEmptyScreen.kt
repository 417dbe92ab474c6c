package app.base

/**
 * Dialog with no behaviour of its own beyond BaseDialogFragment.
 */
class QrEmptyScreen : BaseDialogFragment() {
}
