/*
 * After a one-second delay, compares current connectivity with the view model's stored flag. An
 * offline-to-online change is logged and triggers onReady; the reverse change is only logged.
 */
package app.result

import com.elnetra.base.ui.BaseFeatureActivity
import kotlinx.coroutines.delay
import app.analytics.EventLogger
import app.utils.NetworkUtils

suspend fun networkStatusChecker(activity: BaseFeatureActivity<*, *, *>) {
    delay(1000L)
    // Skips everything, including the flag update, once the activity is finishing or destroyed.
    if (!activity.isDestroyed && !activity.isFinishing) {
        val isOnline = NetworkUtils.isNetworkAvailable(activity)
        // True only when online now and the stored flag was false.
        if (!(!isOnline || activity.viewModel.isNetworkOn)) {
            activity.getNavigator()
            EventLogger.logEvent(activity.getAnalytics(), "network_off_to_on")
            activity.onReady()
        }
        if (!isOnline && activity.viewModel.isNetworkOn) {
            EventLogger.logEvent(activity.getAnalytics(), "network_on_to_off")
        }
        // Stored last, so both transition checks above compare against the previous value.
        activity.viewModel.isNetworkOn = isOnline
    }
}
