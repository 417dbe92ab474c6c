/*
 * Puts one ad place's content into this frame in two steps. First, setAdSize swaps in a shimmer
 * sized for the place's banner or native template. Then showBanner or showNative replaces that
 * shimmer with the loaded AdView or with a newly built native template. Each entry point clears
 * the frame before adding its one child, so it holds at most one view. Each then ends with
 * applyMargins, which copies the config's four margin values into the frame's padding.
 */
package com.elnetra.base.customviews.ads

import adconfig.AdConfig
import adconfig.BannerAdConfig
import adconfig.NativeAdConfig
import adconfig.NativeTemplateType
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elnetra.base.customviews.shimmer.ShimmerBannerAnchored
import com.elnetra.base.customviews.shimmer.ShimmerFull
import com.elnetra.base.customviews.shimmer.ShimmerMedium
import com.elnetra.base.customviews.shimmer.ShimmerSmall
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The place on a screen where the banner or native ad of an ad place goes. setAdSize reserves the
 * ad's room with a shimmer while it loads; showBanner and showNative put the loaded ad in.
 */
class BannerNativeContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Fills the container with the loading shimmer of the place's banner or native template. */
    fun setAdSize(config: AdConfig) {
        // Native configs at Template15 or later in NativeTemplateType's order get the full
        // shimmer. Other native configs that isMediaTemplate reports get the medium one, and the
        // rest get the small one. Any config that is not native gets the banner shimmer.
        val shimmer: View = when (config) {
            is NativeAdConfig -> when {
                config.nativeTemplateType >= NativeTemplateType.Template15 -> ShimmerFull(context)
                config.nativeTemplateType.isMediaTemplate() -> ShimmerMedium(context)
                else -> ShimmerSmall(context)
            }
            else -> ShimmerBannerAnchored(context)
        }
        removeAllViews()
        addView(shimmer)
        applyMargins(config)
    }

    /** Shows a loaded banner, moving it from any container it was in before. */
    fun showBanner(adView: AdView, config: BannerAdConfig) {
        // The shimmer is cleared first. The AdView is then detached from any earlier parent,
        // because ViewGroup.addView throws when a child already has one.
        removeAllViews()
        (adView.parent as? ViewGroup)?.removeView(adView)
        addView(adView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        applyMargins(config)
    }

    /** Shows a loaded native ad in the template its config names. */
    fun showNative(nativeAd: NativeAd, config: NativeAdConfig) {
        // A when used as a value must be exhaustive, so every new NativeTemplateType entry needs a
        // branch here.
        val template = when (config.nativeTemplateType) {
            NativeTemplateType.Template1 -> NativeSmallView(context)
            NativeTemplateType.Template2 -> NativeSmallCtaRightView(context)
            NativeTemplateType.Template3 -> NativeSmallCtaTopView(context)
            NativeTemplateType.Template4 -> NativeSmallIconLeftView(context)
            NativeTemplateType.Template5 -> NativeSmallIconRightView(context)
            NativeTemplateType.Template6 -> NativeMediumView(context)
            NativeTemplateType.Template7 -> NativeMediumCtaMiddleView(context)
            NativeTemplateType.Template8 -> NativeMediumCtaRightView(context)
            NativeTemplateType.Template9 -> NativeMediumCtaRightTopView(context)
            NativeTemplateType.Template10 -> NativeMediumCtaTopView(context)
            NativeTemplateType.Template11 -> NativeMediumMediaBottomView(context)
            NativeTemplateType.Template12 -> NativeMediumMediaLeftView(context)
            NativeTemplateType.Template13 -> NativeMediumMediaRightView(context)
            NativeTemplateType.Template14 -> NativeMediumMediaTopView(context)
            NativeTemplateType.Template15 -> NativeFullView(context)
            NativeTemplateType.Template16 -> NativeFullCtaRightView(context)
            NativeTemplateType.Template17 -> NativeFullCtaRightTopView(context)
            NativeTemplateType.Template18 -> NativeFullCtaTopView(context)
        }
        // The template is filled and registered with the ad before it takes the shimmer's place.
        template.setNativeAd(nativeAd, config)
        removeAllViews()
        addView(template, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        applyMargins(config)
    }

    /**
     * Example: marginLeft 8, marginTop null, marginRight 8 and marginBottom 0 keep the current top
     * padding and set left, right and bottom to 8, 8 and 0. Configs of other kinds return and
     * leave the padding unchanged.
     */
    private fun applyMargins(config: AdConfig) {
        val (left, top, right, bottom) = when (config) {
            is BannerAdConfig -> listOf(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom)
            is NativeAdConfig -> listOf(config.marginLeft, config.marginTop, config.marginRight, config.marginBottom)
            else -> return
        }
        setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
    }
}
