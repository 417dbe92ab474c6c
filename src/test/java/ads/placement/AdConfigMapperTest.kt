/*
 * Pins how AdConfigMapper merges a place from remote config with the country tier's entry, the
 * format-wide ad ids and the native template defaults. Each test builds a mapper for one tier,
 * maps one AdPlaceModel and checks the type and fields of the resulting config.
 */
package ads.placement

import adconfig.BannerAdConfig
import adconfig.NativeAdConfig
import adconfig.NativeTemplateType
import com.elnetra.base.config.remote.model.adplaces.AdPlaceModel
import country.CountryTier
import formatconfig.FormatAdId
import formatconfig.FormatAdIdConfig
import nativead.NativeStyle
import nativeui.NativeUiConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdConfigMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theCountryTierEntryOverridesThePlaceAndTheFormatIds() {
        // Tier2 mapper with no template styles (NativeUiConfig(0)) and banner format ids
        // "format-banner" for v1 and "format-v2" for v2.
        val mapper = AdConfigMapper(context, CountryTier.Tier2, NativeUiConfig(0),
            FormatAdIdConfig(banner = FormatAdId("format-banner", "format-v2", null)))
        val place = AdPlaceModel(name = "history_bottom", adType = "banner", adId = "place-banner",
            tier2 = AdPlaceModel(adId = "tier2-banner", isEnable = false))

        val config = mapper.toAdConfig(place) as BannerAdConfig

        assertEquals("history_bottom", config.placeName)
        // The tier's "tier2-banner" wins over the place's "place-banner" and the format's
        // "format-banner".
        assertEquals("tier2-banner", config.adIdV1.value)
        // Neither the place nor the tier sets a v2 id, so the format's "format-v2" fills it.
        assertEquals("format-v2", config.adIdV2.value)
        // The tier's isEnable false overrides the place, while the name still comes from the
        // place.
        assertEquals(false, config.enable)
    }

    @Test
    fun aNativePlaceStartsFromItsTemplatesDefaultStyle() {
        // Tier1 mapper: only template 15 has a default style, with bgColor 7.
        val mapper = AdConfigMapper(context, CountryTier.Tier1, NativeUiConfig(style15 = NativeStyle(bgColor = 7)),
            FormatAdIdConfig(nativeMedia = FormatAdId("media-id", null, null), nativeNoMedia = FormatAdId("plain-id", null, null)))

        val config = mapper.toAdConfig(AdPlaceModel(name = "intro_item_v3_full", adType = "native", nativeTemplateType = "full")) as NativeAdConfig

        // Template type "full" maps to Template15, whose default style supplies bgColor 7. The
        // media native id is used rather than the no-media one.
        assertEquals(NativeTemplateType.Template15, config.nativeTemplateType)
        assertEquals(7, config.bgColor)
        assertEquals("media-id", config.adIdV1.value)
    }

    @Test
    fun aTierThatChangesTheAdTypeTakesThatTypesFormatIds() {
        val mapper = AdConfigMapper(context, CountryTier.Tier2, NativeUiConfig(0),
            FormatAdIdConfig(banner = FormatAdId("format-banner", null, null), nativeNoMedia = FormatAdId("format-native", null, null)))
        val place = AdPlaceModel(name = "history_bottom", adType = "banner", tier2 = AdPlaceModel(adType = "native"))

        // The tier turns the banner into a native place that names no template. The id then comes
        // from nativeNoMedia, not from the banner format id.
        assertEquals("format-native", (mapper.toAdConfig(place) as NativeAdConfig).adIdV1.value)
    }
}
