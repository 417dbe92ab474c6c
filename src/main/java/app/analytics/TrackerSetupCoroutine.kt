/*
 * Runs TrackerSetupBlock on the IO dispatcher; AnalyticsTracker.trackBundle passes a screen name
 * in as eventName.
 */
package app.analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackerSetupCoroutine(
    private val tracker: AnalyticsTracker,
    private val eventName: String,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            TrackerSetupBlock(tracker, eventName).invoke()
        }
    }
}
