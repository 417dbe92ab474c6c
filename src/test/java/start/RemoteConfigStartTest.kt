package start

import adconfig.NoAdConfig
import android.Manifest
import android.app.Activity
import android.view.View
import app.base.CreateQrFragment
import app.galbelor.ResultGenerateFragment
import app.result.barcode.ResultBarcodeBottomFragment
import com.elnetra.featurefirst.intro.IntroActivity
import com.elnetra.featurefirst.raltero.LanguageV2Activity
import com.google.zxing.BarcodeFormat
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
    /**
     * Read from the app's graph on each use.
     */
    private val ads get() = ((app as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl).adsManagerProvider.get()

    @After
    fun offline() {
        // Later tests get no remote values, and cameraSees(null) stops the camera's frames.
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        cameraSees(null)
    }

    /** The launcher's splash, whose remote config fetch answers [values] (naming the ad [places]). */
    private fun splash(values: String, places: Collection<String> = emptyList()): Activity {
        // trimIndent strips the raw string's common indent, so each line starts with its key.
        val file = File(app.cacheDir, "remote_config.txt").apply { writeText(values.trimIndent()) }
        // The remote config fetch reads its values from the file this property names.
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
        // Variant 2 of both keys leads the splash through LanguageV2Activity and IntroV2Activity.
        assertEquals(listOf("SplashActivity", "LanguageV2Activity", "IntroV2Activity"), screens)
        assertTrue(main.top() is ScanSettingsFragment)
    }

    /** Remote config's values: [first], then the ad [places] (name to type), each listed and mapped. */
    private fun values(first: String, places: Map<String, String>) = "$first\nlist_key = [" + places.keys.joinToString(",") { "\"$it\"" } + "]\n" +
        places.entries.joinToString("\n") { (name, type) -> """$name = {"name":"$name","adType":"$type","adId":"$name-ad"}""" }

    /**
     * The banner is the slot's first child; its unit id is the place's adId, its name plus "-ad".
     */
    private fun bannerOf(slot: ViewGroup) = (slot.getChildAt(0) as AdView).adUnitId

    /**
     * The native ad's body text carries the place's adId, which the asserts compare.
     */
    private fun nativeOf(slot: ViewGroup) = (slot.getChildAt(0) as NativeTemplateView).findViewById<TextView>(R.id.native_body).text.toString()

    /** Intro v3's pages (defaults: bottom ads on pages 1-3, the full ad page after page 2, moving on by itself). */
    @Test
    fun introV3ShowsItsPagesAdsOnTheWayToTheHome() {
        // values() gives "intro_variant = 3", then list_key =
        // ["intro_v3_bottom","intro_item_v3_full"], then one JSON line per place with adId
        // "<name>-ad".
        val places = mapOf("intro_v3_bottom" to "banner", "intro_item_v3_full" to "native")
        val intro = start(follow(splash(values("intro_variant = 3", places), places.keys), IntroV3Activity::class.java.name).second) as IntroV3Activity
        settle(4)
        // The current page is the one resumed fragment; single fails if none or several are
        // resumed.
        fun page() = intro.supportFragmentManager.fragments.single { it.isResumed }.requireView()
        // Checks the bottom banner on pages 1 and 2, tapping Next after each.
        repeat(2) {
            assertEquals("intro_v3_bottom-ad", bannerOf(page().findViewById(FirstR.id.layout_banner_native)))
            page().findViewById<View>(FirstR.id.tv_next).performClick()
            settle(4)
        }
        assertEquals("intro_item_v3_full-ad", nativeOf(page().findViewById(FirstR.id.native_view_container)))
        assertTrue(start(follow(intro, MainActivity::class.java.name).second) is MainActivity)
    }

    /**
     * The ad job: each named place shows its ad where its screen draws it, on every visit (language
     * v2, intro v1, the home, Settings, the create menu, the created code, a scanned code's and a
     * product's result), and the back interstitials come at the counts their screens give, counted
     * while the app is unpaid.
     */
    @Test
    fun theNamedPlacesShowTheirAdsOnEveryVisitAndTheResultsBackInterstitialsFollowTheCount() {
        // Granted up front so the home's scanner can read camera frames later.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val places = mapOf(
            "language_2_bottom" to "banner", "intro_bottom" to "native", "pass_intro" to "interstitial",
            "home_bottom" to "native", "back_history_to_home" to "interstitial", "back_from_create_to_home" to "interstitial",
            "setting_bottom" to "banner", "create_qr_bottom" to "native", "result_from_create" to "banner",
            "result_code_center" to "native", "result_code_bottom" to "banner", "back_result_code" to "interstitial",
        )
        // Both variants are fixed, so the path is language v2, then intro v1.
        val splash = splash(values("language_variant = 2\nintro_variant = 1", places), places.keys)
        // Interstitials count only while the app is unpaid; the run must start unpaid.
        assertFalse(BaseApp.isPremium || BaseApp.isTokenPurchased)

        // Language v2 and intro v1 show their bottom ads; the intro's Start shows pass_intro, and the home its ad
        val language = start(follow(splash, LanguageV2Activity::class.java.name).second)
        settle(4)
        assertEquals("language_2_bottom-ad", bannerOf(language.findViewById(FirstR.id.layout_banner_native)))
        val intro = start(follow(language, IntroActivity::class.java.name).second)
        settle(4)
        assertEquals("intro_bottom-ad", nativeOf(intro.findViewById(FirstR.id.layout_banner_native)))
        val (_, next) = follow(intro, MainActivity::class.java.name)
        // Following to the main activity showed pass_intro as the only dialog so far.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        closeAd()
        val main = start(next) as MainActivity
        settle(4)
        val home = main.top() as ScanSettingsFragment
        assertEquals("home_bottom-ad", nativeOf(home.binding.layoutBannerNative))

        // History, first visit: back shows the interstitial, and its close takes the app home
        home.binding.actions.secondAction.performClick()
        settle(4)
        assertTrue(main.top() is DefaultHistoryFragment)
        // The first back from history shows the interstitial; the switch home waits for its close.
        main.back()
        closeAd()
        assertTrue(main.top() is ScanSettingsFragment)

        // Settings and the create menu show their bottom ad on each visit; the menu's system back,
        // then its arrow, show back_from_create_to_home, whose close lands on the home
        repeat(2) { visit ->
            home.binding.actions.firstAction.performClick()
            settle(4)
            assertEquals("setting_bottom-ad", bannerOf((main.top() as SettingFragment).binding.layoutBannerNative))
            main.back()
            home.binding.actions.thirdAction.performClick()
            settle(4)
            val menu = main.top() as CreateQrFragment
            assertEquals("create_qr_bottom-ad", nativeOf(menu.binding.layoutBannerNative))
            // The first visit uses system back, the second the toolbar arrow; both pass through
            // the interstitial.
            if (visit == 0) main.back() else menu.binding.toolbar.ivLeft.performClick().also { settle(4) }
            closeAd()
            assertTrue(main.top() is ScanSettingsFragment)
        }

        // A scanned code's result: its centre and bottom ads. The scans and the results left count:
        // at count 1 (the first scan) back shows back_result_code, and its close goes home
        val counter = graph.appPreferencesProvider.get()
        // The count starts at 0 on a first run.
        assertEquals(0, counter.counter)
        // Frames with a URL code make the home's scanner open a web result.
        cameraSees("https://example.org/one")
        settleUntil { main.top() is WebResultFragment }
        val result = main.top() as WebResultFragment
        assertEquals("result_code_center-ad", nativeOf(result.binding.layoutBannerNative))
        assertEquals("result_code_bottom-ad", bannerOf(result.binding.layoutBanner))
        // Frames stop before leaving, so the scanner doesn't read the code again back home.
        cameraSees(null)
        main.back()
        // Back first shows the ad; the result stays until the ad's close.
        assertTrue(main.top() is WebResultFragment)
        closeAd()
        assertTrue(main.top() is ScanSettingsFragment)
        // The scan and the leaving each add 1: 0 becomes 2.
        assertEquals(2, counter.counter)
        // The next scan's result (count 3) goes straight back, and counts
        cameraSees("https://example.org/two")
        settleUntil { main.top() is WebResultFragment }
        cameraSees(null)
        // An unchanged dialog count after back shows that no interstitial came at count 3.
        val adsShown = ShadowDialog.getShownDialogs().size
        main.back()
        assertTrue(main.top() is ScanSettingsFragment)
        assertEquals(adsShown, ShadowDialog.getShownDialogs().size)
        // 2 becomes 4.
        assertEquals(4, counter.counter)
        // A product's result shows the same two ads; at count 5 back shows back_result_code again
        cameraSees("4006381333931", BarcodeFormat.EAN_13)
        settleUntil { main.top() is ResultBarcodeBottomFragment }
        cameraSees(null)
        val product = main.top() as ResultBarcodeBottomFragment
        assertEquals("result_code_center-ad", nativeOf(product.binding.layoutBannerNative))
        assertEquals("result_code_bottom-ad", bannerOf(product.binding.layoutBanner))
        // Leaving makes the count 5, so back_result_code shows again.
        main.back()
        closeAd()
        assertTrue(main.top() is ScanSettingsFragment)

        // A created code's screen shows the ad its form loaded
        main.openCreateForm(FormatOfCode.URL)
        main.findViewById<TextInputEditText>(R.id.edUrl).setText("www.example.com")
        main.findViewById<View>(R.id.tvCreate).performClick()
        settleUntil { main.top() is ResultGenerateFragment }
        assertEquals("result_from_create-ad", bannerOf((main.top() as ResultGenerateFragment).binding.layoutBannerNative))
    }

    /** The stand-in interstitial is up: its close button. */
    private fun closeAd() {
        // The latest dialog is the interstitial; its close button is the second child of the
        // content's first view.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        ((dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        settle(4)
    }
}
