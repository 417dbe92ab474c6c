package app.builder

import ad.state.AdsManager
import ad.state.SealedRoot
import android.app.Activity

/*
 * The screens' ad calls, by the names they use, each handed to the one ads manager: a place's ad
 * is loaded ahead (loadAd), shown at its slot (showAd: banner/native through uiResources, loaded
 * first when needed), hidden, or its interstitial shown (showInterstitial).
 */

/** Loads the banner of a place for a later showAd. */
fun AdsManager.loadBanner(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Loads the banner of a place for a later showAd. */
fun AdsManager.loadBannerAd(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Loads the interstitial of a place for a later showInterstitial. */
fun AdsManager.loadInterstitial(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Loads the interstitial of a place for a later showInterstitial. */
fun AdsManager.loadInterstitialAd(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Loads the interstitial of a place; the back step shows it (handleBack). */
fun AdsManager.loadAndShowInterAd(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Loads the ad of a place ahead of the screen that shows it at slot index. */
fun AdsManager.preloadAd(activity: Activity, placementId: String, index: Int = 0) = loadAd(activity, placementId)

/** Loads the ad of a place ahead of the screen that shows it. */
fun AdsManager.prepareAd(activity: Activity, placementId: String) = loadAd(activity, placementId)

/** Shows the native ad of a place at the screen slot index, or only loads it when show is false. */
fun AdsManager.loadNativeAd(activity: Activity, placementId: String, show: Boolean = true, index: Int = 0) =
    showAd(activity, placementId, isLoadOnly = !show, index = index)

/** Shows the banner/native ad of a place at the screen slot index, loading it first when needed. */
fun AdsManager.loadAndShowBannerAd(activity: Activity, placementId: String, index: Int = 0) = showAd(activity, placementId, index = index)

/** Shows the banner/native ad of a place, loading it first when needed. */
fun AdsManager.loadBannerNative(activity: Activity, placementId: String) = showAd(activity, placementId)

/** Shows the banner/native ad of a place, loading it first when needed. */
fun AdsManager.showBanner(activity: Activity, placementId: String) = showAd(activity, placementId)

/** Hides the banner/native ad of a place and drops it. */
fun AdsManager.clearBannerNative(activity: Activity, placementId: String) = hideBanner(activity, placementId)

/** The back step of a screen: the place's interstitial, whose FullScreenAdResult goes on. */
fun AdsManager.handleBack(activity: Activity, placementId: String) = showInterstitial(activity, placementId)

/** The back step of a screen: the place's interstitial, whose FullScreenAdResult goes on. */
fun AdsManager.handleBackNavigation(activity: Activity, placementId: String) = showInterstitial(activity, placementId)

/** The back step of a screen: the place's interstitial, whose FullScreenAdResult goes on. */
fun AdsManager.sendBackResult(activity: Activity, placementId: String) = showInterstitial(activity, placementId)

/** The step to another screen: the place's interstitial, whose FullScreenAdResult goes on. */
fun AdsManager.navigate(activity: Activity, placementId: String) = showInterstitial(activity, placementId)

/** The step to another screen: the place's interstitial, whose FullScreenAdResult goes on. */
fun AdsManager.trackEvent(activity: Activity, placementId: String) = showInterstitial(activity, placementId)

/** The calls of Java code and of the screens that name the manager as an argument. */
object AdsHelper {

    /** A value as text (String.valueOf), as the product result shows its scanCode. */
    @JvmStatic
    fun format(value: Any?): String = value.toString()

    /** Loads the banner of a place for a later showBottom. */
    @JvmStatic
    fun setupBannerResult(manager: AdsManager, activity: Activity, placementId: String) = manager.loadAd(activity, placementId)

    /** Loads the interstitial of a place, for the screen that follows (result_from_create…). */
    @JvmStatic
    fun setupAdResult(manager: AdsManager, activity: Activity, placementId: String) = manager.loadAd(activity, placementId)

    /** Loads the interstitial of a place for a later showInterstitial. */
    @JvmStatic
    fun setupResult(manager: AdsManager, activity: Activity, placementId: String) = manager.loadAd(activity, placementId)

    /** Shows the bottom banner/native ad of a place at the screen slot index. */
    @JvmStatic
    fun showBottom(manager: AdsManager, activity: Activity, placementId: String, index: Int) = manager.showAd(activity, placementId, index = index)

    /** Loads the banner of a place for a later showBannerAd. */
    @JvmStatic
    fun loadBannerAd(manager: AdsManager, activity: Activity, adKey: String) = manager.loadAd(activity, adKey)

    /** Loads the interstitial of a place for a later showInterstitial. */
    @JvmStatic
    fun loadInterstitialAd(manager: AdsManager, activity: Activity, adKey: String) = manager.loadAd(activity, adKey)

    /** Shows the banner of a place at the screen slot index. */
    @JvmStatic
    fun showBannerAd(manager: AdsManager, activity: Activity, adKey: String, index: Int) = manager.showAd(activity, adKey, index = index)

    /** Loads the native ad of a place for a later showNativeAd. */
    @JvmStatic
    fun loadNativeAd(manager: AdsManager, activity: Activity, placementId: String) = manager.loadAd(activity, placementId)

    /** Loads the native ad of a place the next screen shows. */
    @JvmStatic
    fun preloadNativeAd(manager: AdsManager, activity: Activity, placementId: String) = manager.loadAd(activity, placementId)

    /** Shows the native ad of a place. */
    @JvmStatic
    fun showNativeAd(manager: AdsManager, activity: Activity, placementId: String) = manager.showAd(activity, placementId)

    /** Shows the banner/native ad of a place. */
    @JvmStatic
    fun showAd(manager: AdsManager, activity: Activity, placementId: String) = manager.showAd(activity, placementId)

    /** Shows the banner/native ad of a place. */
    @JvmStatic
    fun showBanner(manager: AdsManager, activity: Activity, placementId: String) = manager.showAd(activity, placementId)

    /** The last banner/native state of a place, null before any. */
    @JvmStatic
    fun getAdState(manager: AdsManager, placementId: String): SealedRoot? = manager.getAdState(placementId)
}
