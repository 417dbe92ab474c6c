/*
 * Describes one ad place at runtime as a sealed hierarchy: the base holds what every format shares
 * (ids, enable, the format enum, the reload and interval flags) and each subclass adds the fields
 * of its own format. AdsManager picks how to load a place by checking which subclass its config
 * is. AdsManager.getAdUnit hands out a NoAdConfig for a place it has no config for, and that
 * config's enable is false, so loadAd returns at once and showAd reports Disabled. In AdsManager
 * only adIdV1's value reaches the ad SDK, as the ad unit id of the banner view, the native loader
 * or the interstitial load.
 */
package adconfig

/**
 * The runtime configuration of one ad place, built by ads.placement.AdConfigMapper from the
 * remote placement model. placeName is the key screens ask for ("history_bottom", "pass_intro"…).
 */
sealed class AdConfig(
    val placeName: String,
    val level: String,
    val levelInOrder: String,
    val adIdV1: AdIdValue,
    val adIdV2: AdIdV2Value,
    val adIdV3: AdIdV3Value,
    val enable: Boolean,
    val canReuseAds: Boolean,
    val adType: AdFormat,
    val autoLoadAfterDismiss: Boolean,
    val ignoreInterval: Boolean,
)

@JvmInline value class AdIdValue(val value: String)

/**
 * The second id, a type of its own so it can't be passed where an AdIdValue or AdIdV3Value is
 * expected.
 */
@JvmInline value class AdIdV2Value(val value: String)

/**
 * The third id, kept apart by type in the same way.
 */
@JvmInline value class AdIdV3Value(val value: String)

/** Full-screen formats: type 0 interstitial, 1 rewarded, 2 rewarded interstitial. */
class SimpleAdConfig(
    name: String, level: String, levelInOrder: String,
    adIdV1: AdIdValue, adIdV2: AdIdV2Value, adIdV3: AdIdV3Value,
    enable: Boolean, canReuseAds: Boolean, adType: AdFormat,
    autoLoadAfterDismiss: Boolean, ignoreInterval: Boolean,
    val type: Int,
) : AdConfig(name, level, levelInOrder, adIdV1, adIdV2, adIdV3, enable, canReuseAds, adType, autoLoadAfterDismiss, ignoreInterval)

/**
 * AdsManager's loadAd and showAd have no branch for this subclass, so they fall to their else
 * branches: loadAd returns without loading, and showAd emits a FullScreenAdResult with Disabled.
 */
class AppOpenAdConfig(
    name: String, level: String, levelInOrder: String,
    adIdV1: AdIdValue, adIdV2: AdIdV2Value, adIdV3: AdIdV3Value,
    enable: Boolean, canReuseAds: Boolean, adType: AdFormat,
    autoLoadAfterDismiss: Boolean, ignoreInterval: Boolean,
    val appOpenDelayBeforeShowMillis: Long,
) : AdConfig(name, level, levelInOrder, adIdV1, adIdV2, adIdV3, enable, canReuseAds, adType, autoLoadAfterDismiss, ignoreInterval)

/**
 * Of the banner-specific fields, AdsManager.loadBanner reads only bannerInlineMaxHeight. Above 0,
 * it asks for an inline adaptive size of the screen's width in dp with that maximum height;
 * otherwise it asks for an anchored adaptive size. For example, a 1080 px wide screen at density
 * 2.75 gives a width of 392 dp.
 */
class BannerAdConfig(
    name: String, level: String, levelInOrder: String,
    adIdV1: AdIdValue, adIdV2: AdIdV2Value, adIdV3: AdIdV3Value,
    enable: Boolean, canReuseAds: Boolean, adType: AdFormat,
    autoLoadAfterDismiss: Boolean, ignoreInterval: Boolean,
    val bannerType: BannerType,
    val bannerCollapsiblePosition: String?,
    val marginLeft: Int?,
    val marginRight: Int?,
    val marginTop: Int?,
    val marginBottom: Int?,
    val bannerInlineMaxHeight: Int,
    val bannerCollapsibleIsShowOnlyOnce: Boolean,
    val bannerCollapsibleDelayBeforeShowMillis: Long,
) : AdConfig(name, level, levelInOrder, adIdV1, adIdV2, adIdV3, enable, canReuseAds, adType, autoLoadAfterDismiss, ignoreInterval)

/** Style values are pixel sizes (from dimens) and parsed colours; null keeps the template's own. */
class NativeAdConfig(
    name: String, level: String, levelInOrder: String,
    adIdV1: AdIdValue, adIdV2: AdIdV2Value, adIdV3: AdIdV3Value,
    enable: Boolean, canReuseAds: Boolean, adType: AdFormat,
    autoLoadAfterDismiss: Boolean, ignoreInterval: Boolean,
    val nativeTemplateType: NativeTemplateType,
    val nativeMediaAspectRatio: NativeMediaAspectRatio,
    val bgColor: Int?, val bgShadow: Int?, val bgRadius: Int?,
    val cornerTopLeft: Int?, val cornerTopRight: Int?, val cornerBottomLeft: Int?, val cornerBottomRight: Int?,
    val strokeWidth: Int?, val strokeColor: Int?,
    val iconSize: Int?, val iconRadius: Int?,
    val ctaBgColor: Int?, val ctaTextColor: Int?, val ctaMinHeight: Int?, val ctaTextSize: Int?,
    val ctaRadius: Int?, val ctaStrokeWidth: Int?, val ctaStrokeColor: Int?, val ctaAllCaps: Boolean?,
    val primaryTextSize: Int?, val primaryTextColor: Int?,
    val bodyTextSize: Int?, val bodyTextColor: Int?,
    val mediaWidth: Int?, val mediaHeight: Int?, val mediaBgColor: Int?, val mediaRadius: Int?,
    val mediaCornerTopLeft: Int?, val mediaCornerTopRight: Int?, val mediaCornerBottomLeft: Int?, val mediaCornerBottomRight: Int?,
    val mediaMarginLeft: Int?, val mediaMarginRight: Int?, val mediaMarginTop: Int?, val mediaMarginBottom: Int?,
    val adBadgeWidth: Int?, val adBadgeHeight: Int?, val adBadgeBgColor: Int?, val adBadgeTextColor: Int?, val adBadgeTextSize: Int?,
    val adBadgeCornerTopLeft: Int?, val adBadgeCornerTopRight: Int?, val adBadgeCornerBottomLeft: Int?, val adBadgeCornerBottomRight: Int?,
    val adBadgeMarginTop: Int?, val adBadgeMarginBottom: Int?, val adBadgeMarginRight: Int?, val adBadgeMarginLeft: Int?,
    val marginLeft: Int?, val marginRight: Int?, val marginTop: Int?, val marginBottom: Int?,
) : AdConfig(name, level, levelInOrder, adIdV1, adIdV2, adIdV3, enable, canReuseAds, adType, autoLoadAfterDismiss, ignoreInterval)

/** A place switched off: no ids, never loaded. The int is AdConfigMapper's marker argument. */
class NoAdConfig(@Suppress("UNUSED_PARAMETER") marker: Int) : AdConfig(
    "", "", "", AdIdValue(""), AdIdV2Value(""), AdIdV3Value(""), false, false, AdFormat.None, false, false,
)
