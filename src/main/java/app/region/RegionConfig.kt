/*
 * Holds an optional context and a country tier, plus one shared default RegionSettings.
 */
package app.region

import android.content.Context
import app.config.AppConfig
import app.settings.RegionSettings
import app.tier.CountryTier

class RegionConfig(
    val context: Context?,
    val countryTier: CountryTier
) {
    companion object {
        @JvmField
        val defaultConfig: RegionSettings = RegionSettings(
            true,
            true,
            true,
            false,
            false,
            150L,
            false,
            AppConfig.instance.baseUrl,
            false
        )
    }
}
