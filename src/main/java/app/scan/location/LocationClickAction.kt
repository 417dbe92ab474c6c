package app.scan.location

import app.barcode.ExternalIntents.shareText

/**
 * Index 0 shares the text. Any other index passes it back to the owning fragment.
 */
class LocationClickAction(
    private val owner: ScanLocationBaseFragment,
    private val text: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                shareText(
                    owner.requireContext(),
                    text,
                )
            }
            else -> {
                owner.showMessage(text)
            }
        }
    }

}
