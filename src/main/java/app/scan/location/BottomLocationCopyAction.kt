package app.scan.location

import app.barcode.ExternalIntents.openDirections
import app.barcode.ExternalIntents.openMap

/**
 * This is the same map or directions choice, for the bottom-sheet fragment.
 */
class BottomLocationCopyAction(
    private val owner: ScanLocationBottomFragment,
    private val title: String,
    private val message: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                openMap(
                    owner.requireContext(),
                    title,
                    message,
                    null
                )
            }
            else -> {
                openDirections(
                    owner.requireContext(),
                    title,
                    message,
                )
            }
        }
    }

}
