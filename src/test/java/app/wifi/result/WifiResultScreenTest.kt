package app.wifi.result

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialogs.ConnectionGuideDialog
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The full-screen Wi-Fi result: connecting goes through the connection guide. */
@RunWith(RobolectricTestRunner::class)
class WifiResultScreenTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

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
        val wifi = ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:office;T:WPA;P:pa55;;", 256, "", false, 1L, true, "office", "pa55", 2)
        runBlocking { host.viewModel.saveItemCode(wifi) }
        val screen = WifiResultTextFragment()
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        idle()
        val root = screen.requireView()
        assertEquals("office", root.findViewById<TextView>(R.id.tvContent1).text.toString())

        root.tap(R.id.tvConnect)
        val guide = screen.childFragmentManager.findFragmentByTag(ConnectionGuideDialog::class.java.name) as ConnectionGuideDialog
        guide.requireView().tap(R.id.tvOpenSetting)
        assertFalse(guide.isAdded)
        val manager = host.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val suggestion = manager.networkSuggestions.single()
        assertEquals("office", suggestion.ssid)
        assertEquals("pa55", suggestion.passphrase)
        assertEquals(host.getString(R.string.result_open_wifi_settings), root.findViewById<TextView>(R.id.tvConnect).text.toString())
    }
}
