/*
 * Turns remote config's eighteen optional template looks into the ad layer's per-template styles.
 * map walks the slots in order, style turns an absent slot into null, and toStyle copies a present
 * look field by field: sizes through dpToDimenId, colours through color, and the all-caps flag as
 * it comes. The mapper keeps no state besides the context given at construction, so each map call
 * builds a new NativeUiConfig from the model alone.
 */
package nativemapping

import ads.placement.dpToDimenId
import android.content.Context
import android.graphics.Color
import com.elnetra.base.config.remote.model.confignativeuidefault.ConfigNativeUiDefaultModel
import com.elnetra.base.config.remote.model.confignativeuidefault.NativeUiModel
import nativead.NativeStyle
import nativeui.NativeUiConfig

/**
 * Maps remote config's native template looks into NativeUiConfig: sizes to pixels through the
 * app's "_<n>dp" dimens (as AdConfigMapper does), colours parsed; a colour that doesn't parse is
 * left unset.
 */
class NativeUiConfigMapper(private val context: Context) {

    /**
     * The styles are passed by position, so the Nth line fills the Nth constructor slot and
     * template N gets model.styleN; swapping two lines would give one template another's look. A
     * null slot leaves that template's style null.
     */
    fun map(model: ConfigNativeUiDefaultModel): NativeUiConfig = NativeUiConfig(
        style(model.style1),
        style(model.style2),
        style(model.style3),
        style(model.style4),
        style(model.style5),
        style(model.style6),
        style(model.style7),
        style(model.style8),
        style(model.style9),
        style(model.style10),
        style(model.style11),
        style(model.style12),
        style(model.style13),
        style(model.style14),
        style(model.style15),
        style(model.style16),
        style(model.style17),
        style(model.style18),
    )

    /**
     * An absent look yields null, not a NativeStyle with every field null, so callers can tell a
     * missing slot from an empty one.
     */
    private fun style(model: NativeUiModel?): NativeStyle? = model?.let { toStyle(it) }

    /**
     * A null value is returned as null without parsing. parseColor accepts "#RRGGBB", "#AARRGGBB"
     * or a colour name: "#FF0000" gives opaque red (0xFFFF0000), while "FF0000" without the hash
     * is rejected with IllegalArgumentException.
     */
    private fun color(value: String?): Int? = try {
        value?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }

    /**
     * Arguments are named here, so their order doesn't matter, unlike in map. Every size uses ?.
     * so an absent size stays null and is never passed to dpToDimenId. Remote names drop their
     * "native" prefix on the way, and bgShadow is filled from nativeBgShadowElevation.
     */
    private fun toStyle(model: NativeUiModel) = NativeStyle(
        marginBottom = model.marginBottom?.dpToDimenId(context),
        marginLeft = model.marginLeft?.dpToDimenId(context),
        marginRight = model.marginRight?.dpToDimenId(context),
        marginTop = model.marginTop?.dpToDimenId(context),
        adBadgeBgColor = color(model.nativeAdBadgeBgColor),
        adBadgeCornerBottomLeft = model.nativeAdBadgeCornerBottomLeft?.dpToDimenId(context),
        adBadgeCornerBottomRight = model.nativeAdBadgeCornerBottomRight?.dpToDimenId(context),
        adBadgeCornerTopLeft = model.nativeAdBadgeCornerTopLeft?.dpToDimenId(context),
        adBadgeCornerTopRight = model.nativeAdBadgeCornerTopRight?.dpToDimenId(context),
        adBadgeHeight = model.nativeAdBadgeHeight?.dpToDimenId(context),
        adBadgeMarginBottom = model.nativeAdBadgeMarginBottom?.dpToDimenId(context),
        adBadgeMarginLeft = model.nativeAdBadgeMarginLeft?.dpToDimenId(context),
        adBadgeMarginRight = model.nativeAdBadgeMarginRight?.dpToDimenId(context),
        adBadgeMarginTop = model.nativeAdBadgeMarginTop?.dpToDimenId(context),
        adBadgeTextColor = color(model.nativeAdBadgeTextColor),
        adBadgeTextSize = model.nativeAdBadgeTextSize?.dpToDimenId(context),
        adBadgeWidth = model.nativeAdBadgeWidth?.dpToDimenId(context),
        bgColor = color(model.nativeBgColor),
        bgRadius = model.nativeBgRadius?.dpToDimenId(context),
        bgShadow = model.nativeBgShadowElevation?.dpToDimenId(context),
        bodyTextColor = color(model.nativeBodyTextColor),
        bodyTextSize = model.nativeBodyTextSize?.dpToDimenId(context),
        cornerBottomLeft = model.nativeCornerBottomLeft?.dpToDimenId(context),
        cornerBottomRight = model.nativeCornerBottomRight?.dpToDimenId(context),
        cornerTopLeft = model.nativeCornerTopLeft?.dpToDimenId(context),
        cornerTopRight = model.nativeCornerTopRight?.dpToDimenId(context),
        ctaAllCaps = model.nativeCtaAllCaps,
        ctaBgColor = color(model.nativeCtaBgColor),
        ctaMinHeight = model.nativeCtaMinHeight?.dpToDimenId(context),
        ctaRadius = model.nativeCtaRadius?.dpToDimenId(context),
        ctaStrokeColor = color(model.nativeCtaStrokeColor),
        ctaStrokeWidth = model.nativeCtaStrokeWidth?.dpToDimenId(context),
        ctaTextColor = color(model.nativeCtaTextColor),
        ctaTextSize = model.nativeCtaTextSize?.dpToDimenId(context),
        iconRadius = model.nativeIconRadius?.dpToDimenId(context),
        iconSize = model.nativeIconSize?.dpToDimenId(context),
        mediaBgColor = color(model.nativeMediaBgColor),
        mediaCornerBottomLeft = model.nativeMediaCornerBottomLeft?.dpToDimenId(context),
        mediaCornerBottomRight = model.nativeMediaCornerBottomRight?.dpToDimenId(context),
        mediaCornerTopLeft = model.nativeMediaCornerTopLeft?.dpToDimenId(context),
        mediaCornerTopRight = model.nativeMediaCornerTopRight?.dpToDimenId(context),
        mediaHeight = model.nativeMediaHeight?.dpToDimenId(context),
        mediaMarginBottom = model.nativeMediaMarginBottom?.dpToDimenId(context),
        mediaMarginLeft = model.nativeMediaMarginLeft?.dpToDimenId(context),
        mediaMarginRight = model.nativeMediaMarginRight?.dpToDimenId(context),
        mediaMarginTop = model.nativeMediaMarginTop?.dpToDimenId(context),
        mediaRadius = model.nativeMediaRadius?.dpToDimenId(context),
        mediaWidth = model.nativeMediaWidth?.dpToDimenId(context),
        primaryTextColor = color(model.nativePrimaryTextColor),
        primaryTextSize = model.nativePrimaryTextSize?.dpToDimenId(context),
        strokeColor = color(model.nativeStrokeColor),
        strokeWidth = model.nativeStrokeWidth?.dpToDimenId(context),
    )
}
