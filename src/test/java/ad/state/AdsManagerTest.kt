/*
 * Checks AdsManager's full-screen results on Robolectric by reading them from its events flow. The
 * collector is launched on an unconfined scope, so it is already collecting before show is called,
 * and the results can be asserted right after that call.
 */
package ad.state

import adconfig.AdFormat
import adconfig.AdIdV2Value
import adconfig.AdIdV3Value
import adconfig.AdIdValue
import adconfig.SimpleAdConfig
import android.app.Activity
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
    /**
     * Cancelled in tearDown so the collectors launched by each test don't outlive it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun anInterstitialNotLoadedEndsAtOnceAndIsLoadedForNextTime() {
        manager.setAdPlaces(listOf(interstitial("back_history_to_home", "inter-unit")))
        val results = mutableListOf<FullScreenAdResult>()
        scope.launch { manager.events.collect { if (it is FullScreenAdResult) results += it } }

        manager.showInterstitial(activity, "back_history_to_home")
        // The first show on a configured place fails as NotLoaded and emits exactly one result.
        assertEquals(AdShowFailure.NotLoaded, results.single().failure)

        // Runs what the first call queued on the main looper, so the load it started can finish
        // before the second show.
        ShadowLooper.idleMainLooper()
        manager.showInterstitial(activity, "back_history_to_home")
        // ShadowDialog.getLatestDialog is the last dialog Robolectric saw, here the interstitial
        // from the second call.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aPlaceRemoteConfigDoesNotNameGetsNoAd() {
        val results = mutableListOf<FullScreenAdResult>()
        scope.launch { manager.events.collect { if (it is FullScreenAdResult) results += it } }

        // No ad places are set in this test, so "open_result_code" is unknown to the manager.
        manager.showAd(activity, "open_result_code")

        assertEquals(AdShowFailure.Disabled, results.single().failure)
    }

    /**
     * The test varies only the place name and the AdIdValue unit; every other argument stays
     * fixed.
     */
    private fun interstitial(name: String, unit: String) = SimpleAdConfig(
        name, "", "", AdIdValue(unit), AdIdV2Value(""), AdIdV3Value(""), true, false, AdFormat.Simple0, true, false, 0,
    )
}
