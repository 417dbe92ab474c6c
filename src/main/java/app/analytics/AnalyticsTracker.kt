/*
 * Implements AnalyticsManager by launching one coroutine per call on a main-dispatcher scope. Each
 * coroutine then moves to the IO dispatcher before it touches Firebase Analytics, so callers
 * return at once without waiting for the event to be recorded.
 */
package app.analytics

import android.content.Context
import app.preferences.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AnalyticsTracker @Inject constructor(
    private val context: Context,
    private val appPreferences: Lazy<AppPreferences>,
) : AnalyticsManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still get
     * launched.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val firebaseAnalytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    private val preferences by lazy { appPreferences.get() }

    override fun logEvent(eventName: String, params: Map<String, Any?>) {
        scope.launch { LogEventCoroutine(this@AnalyticsTracker, eventName, params)() }
    }

    override fun trackBundle(screenName: String) {
        scope.launch { TrackerSetupCoroutine(this@AnalyticsTracker, screenName)() }
    }
}
