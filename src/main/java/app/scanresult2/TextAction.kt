/*
 * Toolbar action for the mail summary text: type 0 shows it through the fragment's showMessage,
 * and any other type shares it with other apps.
 */
package app.scanresult2

import app.barcode.ExternalIntents

internal class TextAction(
    private val fragment: ScanResultFragment,
    private val text: String,
    private val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> {
                fragment.showMessage(text)
            }

            else -> {
                ExternalIntents.shareText(fragment.requireContext(), text)
            }
        }
    }
}
