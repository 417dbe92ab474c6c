/*
 * Suspends while LogEventBlock runs on the IO dispatcher, moving the Firebase call off the
 * main-dispatcher scope that AnalyticsTracker launches it on.
 */
package app.analytics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogEventCoroutine(
    private val tracker: AnalyticsTracker,
    private val eventName: String,
    private val params: Map<String, Any?>,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            LogEventBlock(tracker, eventName, params).invoke()
        }
    }
}
