/*
 * Toolbar action on prepared text: kind 0 shows it through the fragment's showMessage, and any
 * other kind shares it.
 */
package app.result.sms

import app.barcode.ExternalIntents

class TextCopyAction(
    private val fragment: ScanResultSmsFragment,
    private val text: String,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() = when (kind) {
        0 -> fragment.showMessage(text)
        else -> ExternalIntents.shareText(fragment.requireContext(), text)
    }
}
