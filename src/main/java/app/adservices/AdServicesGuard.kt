/*
 * Calls the callback with the context and returns its result. If a class it needs cannot be
 * loaded, it logs under the given tag and returns null; other throwables propagate.
 */
package app.adservices

import android.content.Context
import android.util.Log

object AdServicesGuard {

    @JvmStatic
    fun runAdServices(
        context: Context,
        tag: String,
        callback: (Context) -> Any?
    ): Any? {
        return try {
            callback(context)
        } catch (_: NoClassDefFoundError) {
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=${AdServicesVersion.version()}")
            null
        }
    }
}
