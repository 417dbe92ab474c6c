package com.elnetra.base.customviews.ads

import adconfig.NativeAdConfig
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.elnetra.base.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton

/**
 * A native ad template: the ad's headline, body, call to action, icon and (for templates with
 * media) its media, styled by the place's NativeAdConfig. The subclasses are the templates that
 * NativeTemplateType names.
 */
abstract class NativeTemplateView(context: Context, attrs: AttributeSet?, private val showsMedia: Boolean) :
    FrameLayout(context, attrs) {

    /**
     * The Material Components theme wrapper lets the layout's MaterialButton inflate whatever
     * theme the host screen uses. Every template shares this one layout and its ids.
     */
    init {
        LayoutInflater.from(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
            .inflate(R.layout.layout_native_template, this, true)
    }

    /**
     * This looks the view up again on each access. The layout must contain native_ad_view.
     */
    val adView: NativeAdView get() = findViewById(R.id.native_ad_view)

    /** The template's views: its root here, each one by name in the templates with an app/binding class. */
    open val binding: ViewBinding by lazy { ViewBinding { this } }

    /** Shows nativeAd in this template and registers its views with the ad. */
    fun setNativeAd(nativeAd: NativeAd, config: NativeAdConfig) {
        val headline = findViewById<TextView>(R.id.native_headline)
        val body = findViewById<TextView>(R.id.native_body)
        val cta = findViewById<MaterialButton>(R.id.native_cta)
        val mediaCard = findViewById<View>(R.id.native_media_card)
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        cta.text = nativeAd.callToAction
        mediaCard.visibility = if (showsMedia) View.VISIBLE else View.GONE
        config.bgColor?.let { setBackgroundColor(it) }
        config.primaryTextColor?.let { headline.setTextColor(it) }
        config.bodyTextColor?.let { body.setTextColor(it) }
        // Both sizes are set in pixels, not sp. A config value of 42 gives 42 px text on every
        // screen density.
        config.primaryTextSize?.let { headline.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        config.bodyTextSize?.let { body.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        config.ctaBgColor?.let { cta.backgroundTintList = ColorStateList.valueOf(it) }
        config.ctaTextColor?.let { cta.setTextColor(it) }
        config.ctaAllCaps?.let { cta.isAllCaps = it }
        // mediaHeight is also in pixels, written into the card's existing layout params.
        config.mediaHeight?.let { mediaCard.layoutParams.height = it }
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = cta
        val icon = findViewById<ImageView>(R.id.native_icon)
        // A null icon clears the image view instead of keeping an earlier ad's icon.
        icon.setImageDrawable(nativeAd.icon?.drawable)
        adView.iconView = icon
        if (showsMedia) adView.mediaView = findViewById<MediaView>(R.id.native_media)
        // This is called last, after every asset view is assigned, so the ad registers the
        // headline, body, call to action, icon and media.
        adView.setNativeAd(nativeAd)
    }

    /**
     * The cast to T is unchecked, so a wrong type fails only where the view is used.
     */
    protected fun <T : View> view(id: Int): T = findViewById(id)
}
