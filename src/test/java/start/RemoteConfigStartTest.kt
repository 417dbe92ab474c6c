package start

import adconfig.NoAdConfig
import android.Manifest
import android.app.Activity
import android.view.View
import app.base.CreateQrFragment
import app.galbelor.GalbeLorFragment
import app.webresult.WebResultFragment
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.ui.cameraSees
import com.elnetra.featuremain.ui.graph
import com.elnetra.featuremain.ui.openCreateForm
import com.google.android.material.textfield.TextInputEditText
import org.robolectric.Shadows.shadowOf
import com.elnetra.featurefirst.R as FirstR
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.history.DefaultHistoryFragment
import app.home.scanner.ScanSettingsFragment
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.ads.NativeTemplateView
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainActivity
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import settings.SettingFragment
import start.StartSteps.follow
import start.StartSteps.launcher
import start.StartSteps.settle
import start.StartSteps.settleUntil
import start.StartSteps.start

/**
 * A first run from the launcher with remote config values given to the run (the stand-in's
 * values file): the onboarding variants they pick, and the ad places they name on the main
 * activity's screens, each shown on its first visit.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val ads get() = ((app as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl).adsManagerProvider.get()

    @After
    fun offline() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        cameraSees(null)
    }

    /** The launcher's splash, whose remote config fetch answers [values] (naming the ad [places]). */
    private fun splash(values: String, places: Collection<String> = emptyList()): Activity {
        val file = File(app.cacheDir, "remote_config.txt").apply { writeText(values.trimIndent()) }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, file.path)
        val splash = start(launcher())
        // The ads manager maps the places off the main thread once the fetch has completed
        settleUntil { places.none { ads.getAdUnit(it) is NoAdConfig } }
        return splash
    }

    /** A first run from the launcher to the main activity, with remote config answering [values]. */
    private fun firstRun(values: String): Pair<List<String>, MainActivity> {
        val (screens, home) = follow(splash(values), MainActivity::class.java.name)
        return screens to (start(home) as MainActivity).also { settle(4) }
    }

    private fun MainActivity.top() = supportFragmentManager.findFragmentById(R.id.main_feature_container)

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        settle(4)
    }

    @Test
    fun languageV2AndIntroV2RunToTheHome() {
        val (screens, main) = firstRun(
            """
            language_variant = 2
            intro_variant = 2
            """
        )
        assertEquals(listOf("SplashActivity", "LanguageV2Activity", "IntroV2Activity"), screens)
        assertTrue(main.top() is ScanSettingsFragment)
    }

    /**
     * The ad job: each named place shows its ad where its screen draws it, on every visit (intro
     * v3's pages, Settings, the create menu, the created code, a scanned code's result), and the
     * back interstitials come at the counts their screens give, counted while the app is unpaid.
     */
    @Test
    fun theNamedPlacesShowTheirAdsOnEveryVisitAndTheResultsBackInterstitialsFollowTheCount() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val places = mapOf(
            "intro_v3_bottom" to "banner", "intro_item_v3_full" to "native", "back_history_to_home" to "interstitial",
            "setting_bottom" to "banner", "create_qr_bottom" to "native", "result_from_create" to "banner",
            "result_code_center" to "native", "result_code_bottom" to "banner", "back_result_code" to "interstitial",
        )
        val values = "intro_variant = 3\nlist_key = [" + places.keys.joinToString(",") { "\"$it\"" } + "]\n" +
            places.entries.joinToString("\n") { (name, type) -> """$name = {"name":"$name","adType":"$type","adId":"$name-ad"}""" }
        val splash = splash(values, places.keys)
        assertFalse(BaseApp.isPremium || BaseApp.isTokenPurchased)

        // Intro v3 (defaults: bottom ads on pages 1-3, the full ad page after page 2, moving on by itself)
        val intro = start(follow(splash, IntroV3Activity::class.java.name).second) as IntroV3Activity
        settle(4)
        fun page() = intro.supportFragmentManager.fragments.single { it.isResumed }.requireView()
        fun bannerOf(slot: ViewGroup) = (slot.getChildAt(0) as AdView).adUnitId
        fun nativeOf(slot: ViewGroup) = (slot.getChildAt(0) as NativeTemplateView).findViewById<TextView>(R.id.native_body).text.toString()
        repeat(2) {
            assertEquals("intro_v3_bottom-ad", bannerOf(page().findViewById(FirstR.id.layout_banner_native)))
            page().findViewById<View>(FirstR.id.tv_next).performClick()
            settle(4)
        }
        assertEquals("intro_item_v3_full-ad", nativeOf(page().findViewById(FirstR.id.native_view_container)))
        val main = start(follow(intro, MainActivity::class.java.name).second) as MainActivity
        settle(4)
        val home = main.top() as ScanSettingsFragment

        // History, first visit: back shows the interstitial, and its close takes the app home
        home.binding.actions.secondAction.performClick()
        settle(4)
        assertTrue(main.top() is DefaultHistoryFragment)
        main.back()
        closeAd(main)
        assertTrue(main.top() is ScanSettingsFragment)

        // Settings and the create menu show their bottom ad on each visit
        repeat(2) {
            home.binding.actions.firstAction.performClick()
            settle(4)
            assertEquals("setting_bottom-ad", bannerOf((main.top() as SettingFragment).binding.layoutBannerNative))
            main.back()
            home.binding.actions.thirdAction.performClick()
            settle(4)
            assertEquals("create_qr_bottom-ad", nativeOf((main.top() as CreateQrFragment).binding.layoutBannerNative))
            main.back()
        }

        // A scanned code's result: its centre and bottom ads. The scans and the results left count:
        // at count 1 (the first scan) back shows back_result_code, and its close goes home
        val counter = graph.appPreferencesProvider.get()
        assertEquals(0, counter.counter)
        cameraSees("https://example.org/one")
        settleUntil { main.top() is WebResultFragment }
        val result = main.top() as WebResultFragment
        assertEquals("result_code_center-ad", nativeOf(result.binding.layoutBannerNative))
        assertEquals("result_code_bottom-ad", bannerOf(result.binding.layoutBanner))
        cameraSees(null)
        main.back()
        assertTrue(main.top() is WebResultFragment)
        closeAd(main)
        assertTrue(main.top() is ScanSettingsFragment)
        assertEquals(2, counter.counter)
        // The next scan's result (count 3) goes straight back, and counts
        cameraSees("https://example.org/two")
        settleUntil { main.top() is WebResultFragment }
        cameraSees(null)
        val adsShown = ShadowDialog.getShownDialogs().size
        main.back()
        assertTrue(main.top() is ScanSettingsFragment)
        assertEquals(adsShown, ShadowDialog.getShownDialogs().size)
        assertEquals(4, counter.counter)

        // A created code's screen shows the ad its form loaded
        main.openCreateForm(FormatOfCode.URL)
        main.findViewById<TextInputEditText>(R.id.edUrl).setText("www.example.com")
        main.findViewById<View>(R.id.tvCreate).performClick()
        settleUntil { main.top() is GalbeLorFragment }
        assertEquals("result_from_create-ad", bannerOf((main.top() as GalbeLorFragment).binding.layoutBannerNative))
    }

    /** The stand-in interstitial is up: its close button. */
    private fun closeAd(main: MainActivity) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        ((dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        settle(4)
    }
}
