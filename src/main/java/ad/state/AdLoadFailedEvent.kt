package ad.state

import android.app.Activity
import android.util.Log

/**
 * Failure event for an ad place; canRetry, errorCode and adErrorType describe the failed load.
 */
class AdLoadFailedEvent(
    val placeName: String,
    val canRetry: Boolean,
    val errorCode: Int,
    val errorType: AdLoadResult
) : SealedBase() {
    /** Logs the failure; fromScreen tells that a screen observing its places logs it. */
    fun logEvent(fromScreen: Boolean, activity: Activity) {
        Log.d("AdsManager", "${activity.localClassName}: $placeName failed ($errorCode, $errorType, screen $fromScreen)")
    }
}
