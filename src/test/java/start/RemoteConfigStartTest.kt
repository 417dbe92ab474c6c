package start

import adconfig.NoAdConfig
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
    }

    /** Remote config answers the splash's fetch with [values]; the run goes from the launcher to the main activity. */
    private fun firstRun(values: String, vararg places: String): Pair<List<String>, MainActivity> {
        val file = File(app.cacheDir, "remote_config.txt").apply { writeText(values.trimIndent()) }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, file.path)
        val splash = start(launcher())
        // The ads manager maps the places off the main thread once the fetch has completed
        settleUntil { places.none { ads.getAdUnit(it) is NoAdConfig } }
        val (screens, home) = follow(splash, MainActivity::class.java.name)
        return screens to (start(home) as MainActivity).also { settle(4) }
    }

    private fun MainActivity.top() = supportFragmentManager.findFragmentById(R.id.main_feature_container)

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        settle(4)
    }

    @Test
    fun languageV2AndIntroV3RunToTheHomeAndAnAdPageOnlyWhileItsPlaceIsOn() {
        val (screens, main) = firstRun(
            """
            language_variant = 2
            intro_variant = 3
            intro_v3_full_ad_pages = 2
            intro_v3_full_ad_page_action = false
            """
        )
        assertEquals(listOf("SplashActivity", "LanguageV2Activity", "IntroV3Activity"), screens)
        assertTrue(main.top() is ScanSettingsFragment)
    }

    @Test
    fun introV2RunsToTheHomeAndAnInterstitialABannerAndANativeShowOnTheirScreensFirstVisit() {
        val (screens, main) = firstRun(
            """
            # the places, each as its AdPlaceModel JSON
            intro_variant = 2
            list_key = ["setting_bottom","create_qr_bottom","back_history_to_home"]
            setting_bottom = {"name":"setting_bottom","adType":"banner","adId":"settings-banner"}
            create_qr_bottom = {"name":"create_qr_bottom","adType":"native","adId":"create-native"}
            back_history_to_home = {"name":"back_history_to_home","adType":"interstitial","adId":"history-inter"}
            """,
            "setting_bottom", "create_qr_bottom", "back_history_to_home"
        )
        assertEquals(listOf("SplashActivity", "LanguageActivity", "IntroV2Activity"), screens)
        val home = main.top() as ScanSettingsFragment
        assertFalse(BaseApp.isPremium || BaseApp.isTokenPurchased)

        // History, first visit: back shows the interstitial, and its close takes the app home
        home.binding.actions.secondAction.performClick()
        settle(4)
        assertTrue(main.top() is DefaultHistoryFragment)
        main.back()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(main.top() is DefaultHistoryFragment)
        ((dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button).performClick()
        settle(4)
        assertTrue(main.top() is ScanSettingsFragment)

        // Settings: the banner at the bottom
        home.binding.actions.firstAction.performClick()
        settle(4)
        val settings = main.top() as SettingFragment
        val banner = settings.binding.layoutBannerNative.getChildAt(0) as AdView
        assertEquals("settings-banner", banner.adUnitId)
        main.back()

        // The create menu: the native ad at the bottom
        home.binding.actions.thirdAction.performClick()
        settle(4)
        val create = main.top() as app.base.CreateQrFragment
        val native = create.binding.layoutBannerNative.getChildAt(0) as NativeTemplateView
        assertEquals("create-native", native.findViewById<TextView>(R.id.native_body).text.toString())
    }
}
