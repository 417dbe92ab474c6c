/*
 * Called with no arguments, it logs Firebase Analytics' screen_view event with screen_name set to
 * the given screen, through the tracker's FirebaseAnalytics instance; each call logs the event
 * again.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

/**
 * Logs that the screen [screenName] is shown.
 */
class TrackerSetupBlock(
    private val tracker: AnalyticsTracker,
    private val screenName: String,
) : () -> Unit {
    override fun invoke() {
        tracker.firebaseAnalytics.logEvent(SCREEN_VIEW) {
            param(SCREEN_NAME, screenName)
        }
    }

    companion object {
        const val SCREEN_VIEW = "screen_view"
        const val SCREEN_NAME = "screen_name"
    }
}
