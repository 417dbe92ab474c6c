package app.history

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import adconfig.NoAdConfig
import app.phonecode.settings.RemoteConfigEvent
import com.elnetra.featuremain.ui.UiEvent
import com.google.android.gms.ads.AdView
import config.KeyParam
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The history screen's ad places, as remote config gives them, through the ads manager and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class HistoryAdsTest {
    private lateinit var host: HistoryHostActivity

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /** Remote config completes with these places (name to AdPlaceModel JSON), as a fetch caches them. */
    private fun remoteConfigGives(places: Map<String, String>) {
        val singleton = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        val manager = singleton.adsManagerProvider.get()
        val state = singleton.remoteConfigProvider.get()
        val prefs = state.store.getLazyPrefs()
        prefs.putString(KeyParam.ListKey.key, places.keys.joinToString(",", "[", "]") { "\"$it\"" })
        places.forEach { (name, json) -> prefs.putString(name, json) }
        runBlocking { state.events.emit(RemoteConfigEvent.Completed) }
        // The manager maps them off the main thread (kotlin-reflect's first use is slow), then sets them on it
        val deadline = System.currentTimeMillis() + 30_000
        while (places.keys.any { manager.getAdUnit(it) is NoAdConfig } && System.currentTimeMillis() < deadline) idle()
        assertTrue(places.keys.none { manager.getAdUnit(it) is NoAdConfig })
    }

    private fun openHistory(): HistoryFragment {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        val history = DefaultHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, history).commitNow()
        idle()
        return history
    }

    @Test
    fun theBannerPlaceFillsTheHistoryScreensContainer() {
        remoteConfigGives(mapOf("history_bottom" to """{"name":"history_bottom","adType":"banner","adId":"banner-unit"}"""))

        val history = openHistory()

        val container = history.binding.layoutBannerNative
        val adView = container.getChildAt(0) as AdView
        assertEquals("banner-unit", adView.adUnitId)
        assertEquals("Ad", (adView.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun backShowsTheInterstitialAndItsDismissalTakesTheAppHome() {
        remoteConfigGives(mapOf("back_history_to_home" to """{"name":"back_history_to_home","adType":"interstitial","adId":"inter-unit"}"""))
        val history = openHistory()

        host.onBackPressedDispatcher.onBackPressed()
        idle()

        // The stand-in's placeholder shows; the screen waits for its end
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("no interstitial; the screen's events: ${host.events}; select mode: ${history.historyPagerAdapter.getFilterStateAt(0)?.isSelectMode}; tab: ${history.binding.tabLayout.selectedTabPosition}", dialog)
        assertTrue(dialog.isShowing)
        assertTrue(host.events.none { it is UiEvent.ActionBack })
        val close = (dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1) as Button
        close.performClick()
        idle()

        assertTrue(host.events.any { it is UiEvent.ActionBack })
        assertTrue(history.isAdded)
    }
}
