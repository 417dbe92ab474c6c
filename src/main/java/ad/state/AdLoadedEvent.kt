package ad.state

import android.app.Activity
import android.util.Log

/**
 * Load event for an ad place; fromCache tells whether the ad came from cache.
 */
class AdLoadedEvent(val adPlaceName: String, val fromCache: Boolean) : SealedBase() {
    /** Logs the load; fromScreen tells that a screen observing its places logs it. */
    fun logEvent(fromScreen: Boolean, activity: Activity) {
        Log.d("AdsManager", "${activity.localClassName}: $adPlaceName loaded (cache $fromCache, screen $fromScreen)")
    }
}
