package ad.state

/**
 * Where the full-screen ad of a place stands: about to show, shown and closed, or unusable.
 */
sealed class AdsState {
    /**
     * Sent just before the interstitial's show() call.
     */
    object AdWillShow : AdsState()

    /**
     * Sent once the ad is closed, not when it appears.
     */
    object AdShowed : AdsState()

    /**
     * Names the place and why its full-screen ad did not show.
     */
    class Damaged(val placeName: String, val failure: AdShowFailure) : AdsState()
}

/** Why a full-screen ad was not shown. */
enum class AdShowFailure { NotLoaded, Disabled, Capped, Error }

/**
 * The end of a place's full-screen step: failure is null when the ad was shown and closed, so
 * the screen goes on; otherwise it tells why no ad showed.
 */
class FullScreenAdResult(
    val placeName: String,
    val failure: AdShowFailure?,
    val payload: Any? = null,
) : SealedBase() {
    /**
     * True only when the ad was shown and closed.
     */
    val success: Boolean get() = failure == null
}
