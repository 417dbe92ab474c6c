package ad.state

import adconfig.AdFormat
import adconfig.AdIdV2Value
import adconfig.AdIdV3Value
import adconfig.AdIdValue
import adconfig.BannerAdConfig
import adconfig.BannerType
import adconfig.SimpleAdConfig
import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val manager = AdsManager(activity.applicationContext)
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun aBannerPlaceFillsItsContainerThroughTheStandIn() {
        manager.setAdPlaces(listOf(banner("history_bottom", "banner-unit")))
        val container = BannerNativeContainerLayout(activity)
        activity.setContentView(container)
        // What a screen does with the banner states of its place.
        scope.launch {
            manager.uiResources.collect { state ->
                if (state is BannerLoadedEvent && state.bannerPlace.placeName == "history_bottom") {
                    manager.markShown(state.bannerPlace, state.index)
                    container.showBanner(state.bannerView, state.bannerPlace)
                }
            }
        }

        manager.showAd(activity, "history_bottom")
        ShadowLooper.idleMainLooper()

        val adView = container.getChildAt(0) as AdView
        assertEquals("banner-unit", adView.adUnitId)
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text.toString())
        assertTrue(manager.getAdState("history_bottom") is BannerShownEvent)
    }

    @Test
    fun anInterstitialReportsItsShowAndDismissal() {
        manager.setAdPlaces(listOf(interstitial("back_setting_to_home", "inter-unit")))
        val fullScreen = mutableListOf<SealedStub>()
        val results = mutableListOf<FullScreenAdResult>()
        scope.launch { manager.fullScreenEvents.collect { fullScreen += it } }
        scope.launch { manager.events.collect { if (it is FullScreenAdResult) results += it } }

        manager.loadAd(activity, "back_setting_to_home")
        ShadowLooper.idleMainLooper()
        manager.showInterstitial(activity, "back_setting_to_home")

        assertTrue(fullScreen.single() is InterstitialShownEvent)
        assertTrue(results.isEmpty())
        // The stand-in's placeholder closes like the real ad.
        val dialog = ShadowDialog.getLatestDialog()
        val close = (dialog.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as Button
        close.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("back_setting_to_home", results.single().placeName)
        assertTrue(results.single().success)
    }

    @Test
    fun anInterstitialNotLoadedEndsAtOnceAndIsLoadedForNextTime() {
        manager.setAdPlaces(listOf(interstitial("back_history_to_home", "inter-unit")))
        val results = mutableListOf<FullScreenAdResult>()
        scope.launch { manager.events.collect { if (it is FullScreenAdResult) results += it } }

        manager.showInterstitial(activity, "back_history_to_home")
        assertEquals(AdShowFailure.NotLoaded, results.single().failure)

        ShadowLooper.idleMainLooper()
        manager.showInterstitial(activity, "back_history_to_home")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPlaceRemoteConfigDoesNotNameGetsNoAd() {
        val results = mutableListOf<FullScreenAdResult>()
        scope.launch { manager.events.collect { if (it is FullScreenAdResult) results += it } }

        manager.showAd(activity, "open_result_code")

        assertEquals(AdShowFailure.Disabled, results.single().failure)
    }

    private fun banner(name: String, unit: String) = BannerAdConfig(
        name, "", "", AdIdValue(unit), AdIdV2Value(""), AdIdV3Value(""), true, false, AdFormat.Banner, true, false,
        BannerType.Adaptive, null, null, null, null, null, 0, true, 0L,
    )

    private fun interstitial(name: String, unit: String) = SimpleAdConfig(
        name, "", "", AdIdValue(unit), AdIdV2Value(""), AdIdV3Value(""), true, false, AdFormat.Simple0, true, false, 0,
    )
}
