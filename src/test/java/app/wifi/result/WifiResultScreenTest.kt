/*
 * Checks the Wi-Fi result screen in two ways. The first adds WifiResultTextFragment to a
 * HistoryHostActivity whose view model already holds a saved Wi-Fi item. The second scans two
 * networks from the launcher through MainActivity. In both, tapping connect opens
 * ConnectionGuideDialog in the screen's child fragment manager, and its settings button leaves a
 * network suggestion with the WifiManager. The second test then sends the post-connection
 * broadcast and counts the toasts.
 */
package app.wifi.result

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialogs.ConnectionGuideDialog
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.app
import com.elnetra.featuremain.ui.back
import com.elnetra.featuremain.ui.cameraSees
import com.elnetra.featuremain.ui.settle
import com.elnetra.featuremain.ui.settleUntil
import com.elnetra.featuremain.ui.startFromLauncher
import com.elnetra.featuremain.ui.top
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The full-screen Wi-Fi result: connecting goes through the connection guide; only the network last connected answers. */
@RunWith(RobolectricTestRunner::class)
class WifiResultScreenTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh host; its database is closed
     * in close().
     */
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    /**
     * Ten rounds of idling and short sleeps let background work get its main-thread follow-up
     * delivered.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun connectShowsTheGuideWhoseButtonSuggestsTheNetwork() {
        // The item's separate SSID and passphrase match its raw WIFI: string; they are the values
        // the suggestion is checked against below.
        val wifi = ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:office;T:WPA;P:pa55;;", 256, "", false, 1L, true, "office", "pa55", 2)
        // The item is saved before the fragment is added, so it is in the database when the screen
        // loads.
        runBlocking { host.viewModel.saveItemCode(wifi) }
        val screen = WifiResultTextFragment()
        // commitNow attaches the fragment at once, so requireView works after the idle.
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        idle()
        val root = screen.requireView()
        assertEquals("office", root.findViewById<TextView>(R.id.tvContent1).text.toString())

        root.tap(R.id.tvConnect)
        // The guide is looked up by its class-name tag in the screen's child fragment manager.
        val guide = screen.childFragmentManager.findFragmentByTag(ConnectionGuideDialog::class.java.name) as ConnectionGuideDialog
        guide.requireView().tap(R.id.tvOpenSetting)
        // Tapping the settings button also dismisses the guide.
        assertFalse(guide.isAdded)
        val manager = host.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // single() also checks that one connect added exactly one suggestion.
        val suggestion = manager.networkSuggestions.single()
        assertEquals("office", suggestion.ssid)
        assertEquals("pa55", suggestion.passphrase)
        // Once the suggestion is made, the connect label changes to the open-settings text.
        assertEquals(host.getString(R.string.result_open_wifi_settings), root.findViewById<TextView>(R.id.tvConnect).text.toString())
    }

    /** From the launcher, two networks scanned and connected in turn: the post-connection broadcast names the last. */
    @Test
    fun twoNetworksConnectedInTurnGiveOneToastNamingTheLast() {
        // This test starts from the launcher, so it grants the camera permission itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val main = startFromLauncher().get()
        for (ssid in listOf("Harbour Office", "Pier Kiosk")) {
            // Each network gets its own WIFI: payload; only the SSID differs.
            cameraSees("WIFI:S:$ssid;T:WPA;P:tide2024;;")
            settleUntil { main.top() is WifiResultFragment }
            // The content is cleared once the screen is open, so the same code is not fed to the
            // camera while the screen is handled.
            cameraSees(null)
            val screen = main.top() as WifiResultFragment
            screen.requireView().findViewById<View>(R.id.tvConnect).performClick()
            settle()
            val guide = screen.childFragmentManager.findFragmentByTag(ConnectionGuideDialog::class.java.name) as ConnectionGuideDialog
            guide.requireView().findViewById<View>(R.id.tvOpenSetting).performClick()
            settle()
            // back() leaves the result screen before the next network is scanned.
            main.back()
        }
        // Toasts from the two connections are cleared, so only what the broadcast causes is
        // counted.
        ShadowToast.reset()
        app.sendBroadcast(Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION))
        settle()
        // There is one toast, not two, even though two networks were suggested.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Connected to Pier Kiosk", ShadowToast.getTextOfLatestToast())
    }
}
