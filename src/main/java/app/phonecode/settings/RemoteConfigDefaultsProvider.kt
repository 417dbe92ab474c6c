/*
 * Provides values selected by kind. Kinds 0 and 1 return fixed lists of ISO country codes. Kind 2
 * configures the Firebase Remote Config singleton and returns it, and kind 3 returns true. Kinds 4
 * and 5 use reflection to look up a hidden SQLiteDatabase method and then a beginTransaction
 * overload on that method's return type, giving null on any failure. Any other kind returns
 * Firebase.remoteConfig unchanged.
 */
package app.phonecode.settings

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.elnetra.featuremain.R
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.lang.reflect.Method

class RemoteConfigDefaultsProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return listOf("AU", "AT", "BE", "CA", "CZ", "DK", "FI", "FR", "DE", "IT", "IS", "IE", "NL", "NZ", "NO", "ES", "SI", "SE", "CH", "PT", "PL", "GB", "US")
            1 -> return listOf("AL", "AD", "AR", "BY", "BA", "BR", "BG", "HR", "CY", "EE", "IL", "GR", "HK", "HU", "JP", "LV", "LT", "MK", "MT", "MD", "ME", "KR", "RO", "RU", "RS", "SG", "SK", "TR", "UA", "AE")
            2 -> {
                // A 30-second fetch timeout and a zero minimum interval, so each fetch asks the
                // server instead of reusing a cached result.
                val configSettings = remoteConfigSettings {
                    setFetchTimeoutInSeconds(30L)
                    setMinimumFetchIntervalInSeconds(0L)
                }
                val remoteConfig = Firebase.remoteConfig
                // Both setters return tasks that aren't awaited, so the instance can be returned
                // before the settings or the XML defaults are applied.
                remoteConfig.setConfigSettingsAsync(configSettings)
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                return remoteConfig
            }
            3 -> return true
            4 -> {
                return try {
                    // getDeclaredMethod reaches non-public members, and setAccessible lets the
                    // method be called. The catch covers platforms where the method is missing or
                    // blocked.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    declaredMethod
                } catch (e: Throwable) {
                    null
                }
            }
            5 -> {
                return try {
                    // Reuses kind 4. If that lookup gave null, the safe calls return null without
                    // throwing.
                    val threadSessionMethod = RemoteConfigDefaultsProvider(4).invoke() as Method?
                    // Looks up beginTransaction on the type returned by getThreadSession
                    threadSessionMethod?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.javaPrimitiveType,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType,
                        CancellationSignal::class.java
                    )
                } catch (e: Throwable) {
                    null
                }
            }
            else -> return Firebase.remoteConfig
        }
    }
}
