/*
 * Invoked with no arguments as a click action; ScanCalendarFragment builds one per toolbar icon,
 * fixing the text and kind at construction.
 */
package app.scanresult

import app.barcode.ExternalIntents

class ScanActionCallback(
    @JvmField val owner: ScanCalendarFragment,
    @JvmField val text: String,
    @JvmField val kind: Int
) : () -> Unit {
    // Kind 0 shows the text; any other kind shares it.
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.showMessage(text)
            }

            else -> {
                ExternalIntents.shareText(owner.requireContext(), text)
            }
        }
    }
}
