/*
 * Declares a dialog fragment that adds nothing to BaseSizedDialogFragment.
 */
package app.base

import app.dialogs2.BaseSizedDialogFragment

class QrEmptyScreen : BaseSizedDialogFragment() {
}
