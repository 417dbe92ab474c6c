/*
 * Lazily creates one FirebaseAnalytics from the default FirebaseApp's application context and
 * caches it, using double-checked locking on a volatile field so concurrent first callers share
 * one instance.
 */
package analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

object FirebaseAnalyticsHolder {

    @Volatile
    private var INSTANCE: FirebaseAnalytics? = null
    private val lock = Any()

    fun getAnalytics(firebase: Firebase): FirebaseAnalytics {
        return INSTANCE ?: synchronized(lock) {
            INSTANCE ?: FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).also {
                INSTANCE = it
            }
        }
    }
}
