package app.scan.location

import app.barcode.ExternalIntents.openDirections
import app.barcode.ExternalIntents.openMap

/**
 * Index 0 opens the coordinates on a map. Any other index opens directions.
 */
class LocationCopyAction(
    private val owner: ScanLocationBaseFragment,
    private val title: String,
    private val message: String,
    private val index: Int,
) : () -> Unit {
    /**
     * title holds the latitude and message the longitude, as passed by the fragments.
     */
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
