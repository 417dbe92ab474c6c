/*
 * Copies an event name and a parameter map into a single Firebase Analytics event when the block
 * is invoked.
 */
package app.analytics

import com.google.firebase.analytics.logEvent

class LogEventBlock(
    private val tracker: AnalyticsTracker,
    private val eventName: String,
    private val params: Map<String, Any?>,
) : () -> Unit {
    override fun invoke() {
        tracker.firebaseAnalytics.logEvent(eventName) {
            params.forEach { (key, value) ->
                when (value) {
                    is String -> param(key, value)
                    is Double -> param(key, value)
                    is Long -> param(key, value)
                }
            }
        }
    }
}
