package app.adservices

import android.os.Build
import android.os.ext.SdkExtensions

/**
 * The AdServices extension version of the device (as the ads-adservices library reads it), 0
 * before Android 11, where SDK extensions start.
 */
object AdServicesVersion {
    /**
     * getExtensionVersion exists only from API 30 (R), so older devices get 0 rather than a
     * missing-method crash.
     */
    fun version(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) else 0
}
