/*
 * Initializes the Facebook SDK on the IO dispatcher and then activates app-event logging.
 */
package app.network

import com.elnetra.base.BaseApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Khởi tạo Facebook SDK.
 */
class FacebookInitJob(val app: BaseApp) {

    /**
     * Suspends until the work finishes. If the SDK already reports being initialized, the early
     * return skips activateApp as well.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val context = app.applicationContext
            if (com.facebook.FacebookSdk.isInitialized()) return@withContext
            // Locking on the SDK class serializes sdkInitialize calls made through this block.
            synchronized(com.facebook.FacebookSdk::class.java) {
                com.facebook.FacebookSdk.sdkInitialize(context)
            }
            com.facebook.appevents.AppEventsLogger.activateApp(app, null)
        }
    }
}
