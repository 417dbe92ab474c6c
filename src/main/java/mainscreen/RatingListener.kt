package mainscreen

import app.barcode.ExternalIntents
import app.rating.RateStarSheet

/** The rating sheet's "rate on the store": opens the app's store page. */
class RatingListener(private val sheet: RateStarSheet) : () -> Unit {
    override fun invoke() {
        val context = sheet.requireContext()
        // The store page is keyed by the running package name, so each application id opens its
        // own listing.
        ExternalIntents.openUrlOrSearch(
            context, "https://play.google.com/store/apps/details?id=" + context.packageName
        )
    }
}
