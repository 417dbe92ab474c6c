/*
 * Turns one remote ad placement model into the typed AdConfig the ad code uses, and picks the
 * concrete config class from the placement's final ad format. Values are layered in a fixed order:
 * the default native style for the chosen template, then the fields of the model itself, then
 * format-level ad ids, then the model's own ad ids, and last the placement picked for the device.
 * That placement is a nested model found by country code or, failing that, by country tier. Each
 * later layer replaces a value only when it supplies one, so a missing field keeps what an earlier
 * layer set. Dimensions pass through dpToDimenId with the application context, colors through
 * Color.parseColor, and a color string that does not parse leaves the earlier value in place.
 */
package ads.placement

import country.CountryTier
import util.getCountryCode
import android.content.Context
import android.graphics.Color
import com.elnetra.base.config.remote.model.adplaces.AdPlaceModel
import adconfig.AdConfig
import adconfig.AdFormat
import adconfig.AdIdV2Value
import adconfig.AdIdV3Value
import adconfig.AdIdValue
import adconfig.AppOpenAdConfig
import adconfig.BannerAdConfig
import adconfig.BannerType
import adconfig.NativeAdConfig
import adconfig.NativeMediaAspectRatio
import adconfig.NativeTemplateType
import adconfig.NoAdConfig
import adconfig.SimpleAdConfig
import nativeui.NativeUiConfig
import formatconfig.FormatAdIdConfig
import kotlin.reflect.full.memberProperties

/**
 * Holds the application context used for the country code and for dimension conversions, the
 * device's country tier, the default native styles per template and the ad ids per format. All
 * four are private read-only values and the class keeps no other state, so each call to toAdConfig
 * depends only on these and its argument.
 */
class AdConfigMapper(
    private val applicationContext: Context,
    private val countryTier: CountryTier,
    private val configNativeUiDefault: NativeUiConfig,
    private val configFormatAdId: FormatAdIdConfig,
) {

    /**
     * Builds the result from local variables that are overwritten layer by layer; the model's
     * fields are never assigned. The returned class follows the final adType: SimpleAdConfig for
     * the three simple formats, NativeAdConfig, BannerAdConfig, AppOpenAdConfig, or NoAdConfig for
     * None.
     */
    fun toAdConfig(model: AdPlaceModel): AdConfig {
        // The nested placements for each country tier; any of them may be null, and at most one
        // placement, tier or country, is applied later.
        val tier1 = model.tier1
        val tier2 = model.tier2
        val tier3 = model.tier3

        // A placement stored under the property named after the country code wins over the country tier
        val countryCode = applicationContext.getCountryCode().lowercase()
        // Looks up, by reflection, a property of the model whose name equals the lowercased
        // country code. For example, code DE becomes de and matches only a property named exactly
        // de. No match gives null; a value of another type makes the cast throw, and the catch
        // turns that into null, so any failure falls back to the tier placement.
        val countryModel = try {
            AdPlaceModel::class.memberProperties
                .find { property -> property.name == countryCode }
                ?.getter?.call(model) as AdPlaceModel?
        } catch (e: Exception) {
            // The exception is dropped without logging; mapping simply continues with the tier
            // placement.
            null
        }
        // A country-specific placement takes precedence over the tier one even when both exist. A
        // CountryTier other than the three tiers gives null, and then only the model's own values
        // and the defaults apply.
        val resolvedTier = countryModel ?: when (countryTier) {
            is CountryTier.Tier1 -> tier1
            is CountryTier.Tier2 -> tier2
            is CountryTier.Tier3 -> tier3
            else -> null
        }

        // The template named on the model itself, parsed from an empty string when the model has
        // none; used when no placement is resolved or the resolved one names no template.
        val headerTemplate = NativeTemplateType.from(model.nativeTemplateType.orEmpty())
        // The placement's template wins only when it is non-null; a null there falls back to the
        // model's, so a placement cannot clear the template. The selected template drives both the
        // default style below and, for native ads, the choice between media and no-media format
        // ids.
        val selectedTemplate = if (resolvedTier != null && resolvedTier.nativeTemplateType != null) {
            NativeTemplateType.from(resolvedTier.nativeTemplateType)
        } else {
            headerTemplate
        }

        // This when has no else branch, so as an expression it must cover every template; adding a
        // template means adding a style mapping here, or the code does not compile.
        val nativeStyle = when (selectedTemplate) {
            NativeTemplateType.Template1 -> configNativeUiDefault.style1
            NativeTemplateType.Template2 -> configNativeUiDefault.style2
            NativeTemplateType.Template3 -> configNativeUiDefault.style3
            NativeTemplateType.Template4 -> configNativeUiDefault.style4
            NativeTemplateType.Template5 -> configNativeUiDefault.style5
            NativeTemplateType.Template6 -> configNativeUiDefault.style6
            NativeTemplateType.Template7 -> configNativeUiDefault.style7
            NativeTemplateType.Template8 -> configNativeUiDefault.style8
            NativeTemplateType.Template9 -> configNativeUiDefault.style9
            NativeTemplateType.Template10 -> configNativeUiDefault.style10
            NativeTemplateType.Template11 -> configNativeUiDefault.style11
            NativeTemplateType.Template12 -> configNativeUiDefault.style12
            NativeTemplateType.Template13 -> configNativeUiDefault.style13
            NativeTemplateType.Template14 -> configNativeUiDefault.style14
            NativeTemplateType.Template15 -> configNativeUiDefault.style15
            NativeTemplateType.Template16 -> configNativeUiDefault.style16
            NativeTemplateType.Template17 -> configNativeUiDefault.style17
            NativeTemplateType.Template18 -> configNativeUiDefault.style18
        }

        // Style defaults are the lowest layer for look and layout. Each is a var because the model
        // and then the placement may replace it, and they are read with safe calls, so without a
        // style they start as null. These values reach the output only through NativeAdConfig.
        var bgColor = nativeStyle?.bgColor
        var bgShadow = nativeStyle?.bgShadow
        var bgRadius = nativeStyle?.bgRadius
        var cornerTopLeft = nativeStyle?.cornerTopLeft
        var cornerTopRight = nativeStyle?.cornerTopRight
        var cornerBottomLeft = nativeStyle?.cornerBottomLeft
        var cornerBottomRight = nativeStyle?.cornerBottomRight
        var strokeWidth = nativeStyle?.strokeWidth
        var strokeColor = nativeStyle?.strokeColor
        var iconSize = nativeStyle?.iconSize
        var iconRadius = nativeStyle?.iconRadius
        var ctaBgColor = nativeStyle?.ctaBgColor
        var ctaTextColor = nativeStyle?.ctaTextColor
        var ctaMinHeight = nativeStyle?.ctaMinHeight
        var ctaTextSize = nativeStyle?.ctaTextSize
        var ctaRadius = nativeStyle?.ctaRadius
        var ctaStrokeWidth = nativeStyle?.ctaStrokeWidth
        var ctaStrokeColor = nativeStyle?.ctaStrokeColor
        var ctaAllCaps = nativeStyle?.ctaAllCaps
        var primaryTextSize = nativeStyle?.primaryTextSize
        var primaryTextColor = nativeStyle?.primaryTextColor
        var bodyTextSize = nativeStyle?.bodyTextSize
        var bodyTextColor = nativeStyle?.bodyTextColor
        var mediaWidth = nativeStyle?.mediaWidth
        var mediaHeight = nativeStyle?.mediaHeight
        var mediaBgColor = nativeStyle?.mediaBgColor
        var mediaRadius = nativeStyle?.mediaRadius
        var mediaCornerTopLeft = nativeStyle?.mediaCornerTopLeft
        var mediaCornerTopRight = nativeStyle?.mediaCornerTopRight
        var mediaCornerBottomLeft = nativeStyle?.mediaCornerBottomLeft
        var mediaCornerBottomRight = nativeStyle?.mediaCornerBottomRight
        var mediaMarginLeft = nativeStyle?.mediaMarginLeft
        var mediaMarginRight = nativeStyle?.mediaMarginRight
        var mediaMarginTop = nativeStyle?.mediaMarginTop
        var mediaMarginBottom = nativeStyle?.mediaMarginBottom
        var adBadgeWidth = nativeStyle?.adBadgeWidth
        var adBadgeHeight = nativeStyle?.adBadgeHeight
        var adBadgeBgColor = nativeStyle?.adBadgeBgColor
        var adBadgeTextColor = nativeStyle?.adBadgeTextColor
        var adBadgeTextSize = nativeStyle?.adBadgeTextSize
        var adBadgeCornerTopLeft = nativeStyle?.adBadgeCornerTopLeft
        var adBadgeCornerTopRight = nativeStyle?.adBadgeCornerTopRight
        var adBadgeCornerBottomLeft = nativeStyle?.adBadgeCornerBottomLeft
        var adBadgeCornerBottomRight = nativeStyle?.adBadgeCornerBottomRight
        var adBadgeMarginTop = nativeStyle?.adBadgeMarginTop
        var adBadgeMarginBottom = nativeStyle?.adBadgeMarginBottom
        var adBadgeMarginRight = nativeStyle?.adBadgeMarginRight
        var adBadgeMarginLeft = nativeStyle?.adBadgeMarginLeft

        // Outer margins also start from the style but are used by both the native and the banner
        // config; the model and the placement can override them with dpToDimenId values.
        var marginLeft = nativeStyle?.marginLeft
        var marginRight = nativeStyle?.marginRight
        var marginTop = nativeStyle?.marginTop
        var marginBottom = nativeStyle?.marginBottom

        // The name comes only from the model, since the placement block never touches it. Level
        // and levelInOrder start from the model, empty when absent, and a placement value replaces
        // them even if it is empty, because only null is skipped.
        var name = model.name.orEmpty()
        var level = model.level.orEmpty()
        var levelInOrder = model.levelInOrder.orEmpty()
        // All three ids start empty and are filled only by non-blank values from the format ids,
        // the model and then the placement, in that order; an id none of them sets stays empty.
        var adId = AdIdValue("")
        var adIdV2 = AdIdV2Value("")
        var adIdV3 = AdIdV3Value("")
        // The model's ad type is the starting value. A tier that changes the type decides both the
        // format id lookup below and which config class is returned.
        var adType = AdFormat.from(model.adType.orEmpty())
        // Defaults when the model leaves a flag null: enabled, not reusable, reload after dismiss,
        // and the interval not ignored. Each can still be replaced by the placement.
        var enable = model.isEnable ?: true
        var canReuseAds = model.isCanReuseAds ?: false
        var autoLoadAfterDismiss = model.isAutoLoadAfterDismiss ?: true
        var ignoreInterval = model.isIgnoreInterval ?: false
        // Aspect ratio and banner type are parsed from the model string, an absent value being
        // parsed as an empty one; the placement may replace either.
        var nativeMediaAspectRatio = NativeMediaAspectRatio.from(model.nativeMediaAspectRatio.orEmpty())
        // The app open delay defaults to 200 ms and the banner inline max height to 0 when the
        // model has none.
        var appOpenDelayBeforeShowMillis = model.appOpenDelayBeforeShowMillis ?: 200L
        var bannerType = BannerType.from(model.bannerType.orEmpty())
        var bannerInlineMaxHeight = model.bannerInlineMaxHeight ?: 0
        // The collapsible position has no default and can reach BannerAdConfig as null.
        var bannerCollapsiblePosition = model.bannerCollapsiblePosition
        // A collapsible banner shows only once and with no delay unless the model or placement
        // says otherwise.
        var bannerCollapsibleIsShowOnlyOnce = model.bannerCollapsibleIsShowOnlyOnce ?: true
        var bannerCollapsibleDelayBeforeShowMillis = model.bannerCollapsibleDelayBeforeShowMillis ?: 0L

        // Model overrides of the style values start here. Each applies only when the model field
        // is non-null, so otherwise the style value survives.
        model.marginLeft?.let { marginLeft = it.dpToDimenId(applicationContext) }
        model.marginRight?.let { marginRight = it.dpToDimenId(applicationContext) }
        model.marginTop?.let { marginTop = it.dpToDimenId(applicationContext) }
        model.marginBottom?.let { marginBottom = it.dpToDimenId(applicationContext) }
        // A color that fails to parse keeps the previous value
        try {
            // Each color has its own try, so one bad string does not stop the others. For example,
            // a bgColor of notacolor leaves the style's background color while a valid stroke
            // color after it still applies.
            model.nativeBgColor?.let { bgColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        // Sizes, radii and elevations are converted through dpToDimenId with the application
        // context before they replace the style values.
        model.nativeBgShadowElevation?.let { bgShadow = it.dpToDimenId(applicationContext) }
        model.nativeBgRadius?.let { bgRadius = it.dpToDimenId(applicationContext) }
        model.nativeCornerTopLeft?.let { cornerTopLeft = it.dpToDimenId(applicationContext) }
        model.nativeCornerTopRight?.let { cornerTopRight = it.dpToDimenId(applicationContext) }
        model.nativeCornerBottomLeft?.let { cornerBottomLeft = it.dpToDimenId(applicationContext) }
        model.nativeCornerBottomRight?.let { cornerBottomRight = it.dpToDimenId(applicationContext) }
        model.nativeStrokeWidth?.let { strokeWidth = it.dpToDimenId(applicationContext) }
        try {
            model.nativeStrokeColor?.let { strokeColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        model.nativeIconSize?.let { iconSize = it.dpToDimenId(applicationContext) }
        model.nativeIconRadius?.let { iconRadius = it.dpToDimenId(applicationContext) }
        try {
            model.nativeCtaBgColor?.let { ctaBgColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        try {
            model.nativeCtaTextColor?.let { ctaTextColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        model.nativeCtaMinHeight?.let { ctaMinHeight = it.dpToDimenId(applicationContext) }
        model.nativeCtaTextSize?.let { ctaTextSize = it.dpToDimenId(applicationContext) }
        model.nativeCtaRadius?.let { ctaRadius = it.dpToDimenId(applicationContext) }
        model.nativeCtaStrokeWidth?.let { ctaStrokeWidth = it.dpToDimenId(applicationContext) }
        try {
            model.nativeCtaStrokeColor?.let { ctaStrokeColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        // The all caps flag is copied as it is, with no conversion.
        model.nativeCtaAllCaps?.let { ctaAllCaps = it }
        model.nativePrimaryTextSize?.let { primaryTextSize = it.dpToDimenId(applicationContext) }
        try {
            model.nativePrimaryTextColor?.let { primaryTextColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        model.nativeBodyTextSize?.let { bodyTextSize = it.dpToDimenId(applicationContext) }
        try {
            model.nativeBodyTextColor?.let { bodyTextColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        // Media size, radius, corner and margin overrides follow the same rule: only non-null
        // model fields replace the style values.
        model.nativeMediaWidth?.let { mediaWidth = it.dpToDimenId(applicationContext) }
        model.nativeMediaHeight?.let { mediaHeight = it.dpToDimenId(applicationContext) }
        model.nativeMediaRadius?.let { mediaRadius = it.dpToDimenId(applicationContext) }
        try {
            model.nativeMediaBgColor?.let { mediaBgColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        model.nativeMediaCornerTopLeft?.let { mediaCornerTopLeft = it.dpToDimenId(applicationContext) }
        model.nativeMediaCornerTopRight?.let { mediaCornerTopRight = it.dpToDimenId(applicationContext) }
        model.nativeMediaCornerBottomLeft?.let { mediaCornerBottomLeft = it.dpToDimenId(applicationContext) }
        model.nativeMediaCornerBottomRight?.let { mediaCornerBottomRight = it.dpToDimenId(applicationContext) }
        model.nativeMediaMarginLeft?.let { mediaMarginLeft = it.dpToDimenId(applicationContext) }
        model.nativeMediaMarginRight?.let { mediaMarginRight = it.dpToDimenId(applicationContext) }
        model.nativeMediaMarginTop?.let { mediaMarginTop = it.dpToDimenId(applicationContext) }
        model.nativeMediaMarginBottom?.let { mediaMarginBottom = it.dpToDimenId(applicationContext) }
        // Ad badge overrides work like the media ones, with dp values converted and colors parsed
        // inside their own try.
        model.nativeAdBadgeWidth?.let { adBadgeWidth = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeHeight?.let { adBadgeHeight = it.dpToDimenId(applicationContext) }
        try {
            model.nativeAdBadgeBgColor?.let { adBadgeBgColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        try {
            model.nativeAdBadgeTextColor?.let { adBadgeTextColor = Color.parseColor(it) }
        } catch (e: Exception) {
        }
        model.nativeAdBadgeTextSize?.let { adBadgeTextSize = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeCornerTopLeft?.let { adBadgeCornerTopLeft = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeCornerTopRight?.let { adBadgeCornerTopRight = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeCornerBottomLeft?.let { adBadgeCornerBottomLeft = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeCornerBottomRight?.let { adBadgeCornerBottomRight = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeMarginTop?.let { adBadgeMarginTop = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeMarginBottom?.let { adBadgeMarginBottom = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeMarginRight?.let { adBadgeMarginRight = it.dpToDimenId(applicationContext) }
        model.nativeAdBadgeMarginLeft?.let { adBadgeMarginLeft = it.dpToDimenId(applicationContext) }

        // Ad ids configured for the ad format (lowest priority)
        val formatIds = when (resolvedTier?.adType?.let { AdFormat.from(it) } ?: adType) {
            // The format is the placement's adType when it gives one, otherwise the model's, which
            // is the same type the return statement uses, so the ids come from the format of the
            // class that is built. Example: a Banner model with a Native placement looks up native
            // ids, not banner ids.
            AdFormat.Simple0 -> configFormatAdId.simple0
            AdFormat.Simple1 -> configFormatAdId.simple1
            AdFormat.Simple2 -> configFormatAdId.simple2
            // Native ids depend on the selected template: a media template takes the media ids and
            // any other template the no-media ids, so a placement that changes the template also
            // changes which ids apply.
            AdFormat.Native -> if (selectedTemplate.isMediaTemplate()) configFormatAdId.nativeMedia else configFormatAdId.nativeNoMedia
            AdFormat.Banner -> configFormatAdId.banner
            AdFormat.AppOpen -> configFormatAdId.appOpen
            // None gives no format ids, leaving the ids to the model and the placement.
            AdFormat.None -> null
        }
        // Each of the three ids is taken on its own; a null or blank one leaves that id empty
        // while the others may still be set.
        formatIds?.let { config ->
            val v1 = config.adId
            val v2 = config.adIdV2
            val v3 = config.adIdV3
            if (!v1.isNullOrBlank()) adId = AdIdValue(v1)
            if (!v2.isNullOrBlank()) adIdV2 = AdIdV2Value(v2)
            if (!v3.isNullOrBlank()) adIdV3 = AdIdV3Value(v3)
        }

        // Ad ids of the model override the format-level ones
        if (!model.adId.isNullOrBlank()) adId = AdIdValue(model.adId)
        // The V2 and V3 ids are checked separately from the first, so a model can override just
        // one of the three.
        if (!model.adIdV2.isNullOrBlank()) adIdV2 = AdIdV2Value(model.adIdV2)
        if (!model.adIdV3.isNullOrBlank()) adIdV3 = AdIdV3Value(model.adIdV3)

        // The resolved placement is the top layer: each non-null field replaces what the style or
        // model set, and for ids a blank value is skipped as well. Example: format adId A, model
        // adId B and a blank placement adId give B; a placement adId C gives C.
        if (resolvedTier != null) {
            if (!resolvedTier.adId.isNullOrBlank()) adId = AdIdValue(resolvedTier.adId)
            if (!resolvedTier.adIdV2.isNullOrBlank()) adIdV2 = AdIdV2Value(resolvedTier.adIdV2)
            if (!resolvedTier.adIdV3.isNullOrBlank()) adIdV3 = AdIdV3Value(resolvedTier.adIdV3)
            resolvedTier.level?.let { level = it }
            resolvedTier.levelInOrder?.let { levelInOrder = it }
            // Changing the type here changes which config class is built below. The format ids were
            // resolved from this same final type.
            resolvedTier.adType?.let { adType = AdFormat.from(it) }
            // Flags are replaced whenever the placement gives a value, so a placement false
            // overrides a model true.
            resolvedTier.isEnable?.let { enable = it }
            resolvedTier.isCanReuseAds?.let { canReuseAds = it }
            resolvedTier.isAutoLoadAfterDismiss?.let { autoLoadAfterDismiss = it }
            resolvedTier.isIgnoreInterval?.let { ignoreInterval = it }
            resolvedTier.marginLeft?.let { marginLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.marginRight?.let { marginRight = it.dpToDimenId(applicationContext) }
            resolvedTier.marginTop?.let { marginTop = it.dpToDimenId(applicationContext) }
            resolvedTier.marginBottom?.let { marginBottom = it.dpToDimenId(applicationContext) }

            // The placement's numeric values are converted with toLong or toInt to fit the local
            // types set from the model.
            resolvedTier.appOpenDelayBeforeShowMillis?.let { appOpenDelayBeforeShowMillis = it.toLong() }
            resolvedTier.bannerType?.let { bannerType = BannerType.from(it) }
            // A placement position replaces the model's, but a placement without one cannot reset
            // it to null.
            resolvedTier.bannerCollapsiblePosition?.let { bannerCollapsiblePosition = it }
            resolvedTier.bannerInlineMaxHeight?.let { bannerInlineMaxHeight = it.toInt() }
            resolvedTier.bannerCollapsibleIsShowOnlyOnce?.let { bannerCollapsibleIsShowOnlyOnce = it }
            resolvedTier.bannerCollapsibleDelayBeforeShowMillis?.let {
                bannerCollapsibleDelayBeforeShowMillis = it.toLong()
            }
            // The placement's aspect ratio is parsed only when present, so the model's parsed
            // ratio stays otherwise.
            resolvedTier.nativeMediaAspectRatio?.let { nativeMediaAspectRatio = NativeMediaAspectRatio.from(it) }

            // Here the try wraps only the parse inside let, so a bad placement color keeps the
            // model or style value, as for model colors.
            resolvedTier.nativeBgColor?.let {
                try { bgColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            // Placement style overrides repeat the model's sequence with the same conversions, so
            // the placement's non-null values end up on top.
            resolvedTier.nativeBgShadowElevation?.let { bgShadow = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeBgRadius?.let { bgRadius = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCornerTopLeft?.let { cornerTopLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCornerTopRight?.let { cornerTopRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCornerBottomLeft?.let { cornerBottomLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCornerBottomRight?.let { cornerBottomRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeStrokeWidth?.let { strokeWidth = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeStrokeColor?.let {
                try { strokeColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeIconSize?.let { iconSize = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeIconRadius?.let { iconRadius = it.dpToDimenId(applicationContext) }

            resolvedTier.nativeCtaBgColor?.let {
                try { ctaBgColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeCtaTextColor?.let {
                try { ctaTextColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeCtaMinHeight?.let { ctaMinHeight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCtaTextSize?.let { ctaTextSize = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCtaRadius?.let { ctaRadius = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCtaStrokeWidth?.let { ctaStrokeWidth = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeCtaStrokeColor?.let {
                try { ctaStrokeColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            // The all caps flag is copied from the placement without conversion, like the model's.
            resolvedTier.nativeCtaAllCaps?.let { ctaAllCaps = it }

            resolvedTier.nativePrimaryTextSize?.let { primaryTextSize = it.dpToDimenId(applicationContext) }
            resolvedTier.nativePrimaryTextColor?.let {
                try { primaryTextColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeBodyTextSize?.let { bodyTextSize = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeBodyTextColor?.let {
                try { bodyTextColor = Color.parseColor(it) } catch (e: Exception) { }
            }

            // Media overrides from the placement follow the same rule: non-null dp values are
            // converted, and colors are parsed with failures ignored.
            resolvedTier.nativeMediaWidth?.let { mediaWidth = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaHeight?.let { mediaHeight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaRadius?.let { mediaRadius = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaBgColor?.let {
                try { mediaBgColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeMediaCornerTopLeft?.let { mediaCornerTopLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaCornerTopRight?.let { mediaCornerTopRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaCornerBottomLeft?.let { mediaCornerBottomLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaCornerBottomRight?.let { mediaCornerBottomRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaMarginLeft?.let { mediaMarginLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaMarginRight?.let { mediaMarginRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaMarginTop?.let { mediaMarginTop = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeMediaMarginBottom?.let { mediaMarginBottom = it.dpToDimenId(applicationContext) }

            // Badge overrides from the placement are the last assignments before the config is
            // built.
            resolvedTier.nativeAdBadgeWidth?.let { adBadgeWidth = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeHeight?.let { adBadgeHeight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeBgColor?.let {
                try { adBadgeBgColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeAdBadgeTextColor?.let {
                try { adBadgeTextColor = Color.parseColor(it) } catch (e: Exception) { }
            }
            resolvedTier.nativeAdBadgeTextSize?.let { adBadgeTextSize = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeCornerTopLeft?.let { adBadgeCornerTopLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeCornerTopRight?.let { adBadgeCornerTopRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeCornerBottomLeft?.let { adBadgeCornerBottomLeft = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeCornerBottomRight?.let { adBadgeCornerBottomRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeMarginTop?.let { adBadgeMarginTop = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeMarginBottom?.let { adBadgeMarginBottom = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeMarginRight?.let { adBadgeMarginRight = it.dpToDimenId(applicationContext) }
            resolvedTier.nativeAdBadgeMarginLeft?.let { adBadgeMarginLeft = it.dpToDimenId(applicationContext) }
        }

        // Picks the class from the final adType, so a placement that changed the type yields a
        // different class than the model alone would. Values the chosen class does not take are
        // dropped, for example all style values when the result is a banner.
        return when (adType) {
            // The three simple formats share SimpleAdConfig and differ only in the type number, 0,
            // 1 or 2.
            AdFormat.Simple0 -> SimpleAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                type = 0,
            )
            AdFormat.Simple1 -> SimpleAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                type = 1,
            )
            AdFormat.Simple2 -> SimpleAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                type = 2,
            )
            // Only the native config takes the selected template, the aspect ratio and the style
            // values resolved above.
            AdFormat.Native -> NativeAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                nativeTemplateType = selectedTemplate,
                nativeMediaAspectRatio = nativeMediaAspectRatio,
                bgColor = bgColor,
                bgShadow = bgShadow,
                bgRadius = bgRadius,
                cornerTopLeft = cornerTopLeft,
                cornerTopRight = cornerTopRight,
                cornerBottomLeft = cornerBottomLeft,
                cornerBottomRight = cornerBottomRight,
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                iconSize = iconSize,
                iconRadius = iconRadius,
                ctaBgColor = ctaBgColor,
                ctaTextColor = ctaTextColor,
                ctaMinHeight = ctaMinHeight,
                ctaTextSize = ctaTextSize,
                ctaRadius = ctaRadius,
                ctaStrokeWidth = ctaStrokeWidth,
                ctaStrokeColor = ctaStrokeColor,
                ctaAllCaps = ctaAllCaps,
                primaryTextSize = primaryTextSize,
                primaryTextColor = primaryTextColor,
                bodyTextSize = bodyTextSize,
                bodyTextColor = bodyTextColor,
                mediaWidth = mediaWidth,
                mediaHeight = mediaHeight,
                mediaBgColor = mediaBgColor,
                mediaRadius = mediaRadius,
                mediaCornerTopLeft = mediaCornerTopLeft,
                mediaCornerTopRight = mediaCornerTopRight,
                mediaCornerBottomLeft = mediaCornerBottomLeft,
                mediaCornerBottomRight = mediaCornerBottomRight,
                mediaMarginLeft = mediaMarginLeft,
                mediaMarginRight = mediaMarginRight,
                mediaMarginTop = mediaMarginTop,
                mediaMarginBottom = mediaMarginBottom,
                adBadgeWidth = adBadgeWidth,
                adBadgeHeight = adBadgeHeight,
                adBadgeBgColor = adBadgeBgColor,
                adBadgeTextColor = adBadgeTextColor,
                adBadgeTextSize = adBadgeTextSize,
                adBadgeCornerTopLeft = adBadgeCornerTopLeft,
                adBadgeCornerTopRight = adBadgeCornerTopRight,
                adBadgeCornerBottomLeft = adBadgeCornerBottomLeft,
                adBadgeCornerBottomRight = adBadgeCornerBottomRight,
                adBadgeMarginTop = adBadgeMarginTop,
                adBadgeMarginBottom = adBadgeMarginBottom,
                adBadgeMarginRight = adBadgeMarginRight,
                adBadgeMarginLeft = adBadgeMarginLeft,
                marginLeft = marginLeft,
                marginRight = marginRight,
                marginTop = marginTop,
                marginBottom = marginBottom,
            )
            // The banner config carries the banner settings plus the four outer margins, which is
            // one reason those margins are resolved outside the native style.
            AdFormat.Banner -> BannerAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                bannerType = bannerType,
                bannerCollapsiblePosition = bannerCollapsiblePosition,
                marginLeft = marginLeft,
                marginRight = marginRight,
                marginTop = marginTop,
                marginBottom = marginBottom,
                bannerInlineMaxHeight = bannerInlineMaxHeight,
                bannerCollapsibleIsShowOnlyOnce = bannerCollapsibleIsShowOnlyOnce,
                bannerCollapsibleDelayBeforeShowMillis = bannerCollapsibleDelayBeforeShowMillis,
            )
            // The app open config adds only the delay before show, 200 ms unless the model or
            // placement set it.
            AdFormat.AppOpen -> AppOpenAdConfig(
                name = name,
                level = level,
                levelInOrder = levelInOrder,
                adIdV1 = adId,
                adIdV2 = adIdV2,
                adIdV3 = adIdV3,
                enable = enable,
                canReuseAds = canReuseAds,
                adType = adType,
                autoLoadAfterDismiss = autoLoadAfterDismiss,
                ignoreInterval = ignoreInterval,
                appOpenDelayBeforeShowMillis = appOpenDelayBeforeShowMillis,
            )
            // None yields NoAdConfig(0), dropping the name, ids and flags resolved above.
            AdFormat.None -> NoAdConfig(0)
        }
    }
}
