/*
 * Chooses a measurement backend from the AdServices version reported at runtime and wraps it in a
 * MeasurementManagerClient, or returns null when neither check passes. The platform check runs
 * first, so a version of 5 or more means the extension version is never read.
 */
package app.measurement

import android.content.Context
import android.util.Log
import app.adservices.AdServicesGuard
import app.adservices.AdServicesVersion
import app.context.ContextLambda
import app.context.MeasurementImpl
import app.context.PlatformMeasurementImpl
import app.platform.SystemMeasurementManager

abstract class MeasurementManagerFactory {
    companion object {
        @JvmStatic
        fun getMeasurementManager(context: Context): MeasurementManagerClient? {
            Log.d(TAG, "AdServicesInfo.version=" + AdServicesVersion.version())
            val impl: MeasurementImpl?
            // Prefer the platform service; otherwise fall back to the extension implementation, if available.
            if (AdServicesVersion.version() >= 5) {
                val measurementManager = context.getSystemService(SystemMeasurementManager::class.java)
                impl = PlatformMeasurementImpl(measurementManager)
            } else if (AdServicesVersion.extensionVersion() >= 9) {
                // Whatever runAdServices returns, null included, becomes impl.
                impl = AdServicesGuard.runAdServices(
                    context,
                    TAG,
                    ContextLambda(context)
                )
            } else {
                impl = null
            }

            // Callers must handle null, which comes back when both version checks fail or when the
            // extension path yields no impl.
            if (impl != null) return MeasurementManagerClient(impl)

            return null
        }

        private const val TAG = "MeasurementManager"
    }
}
