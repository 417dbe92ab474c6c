/*
 * Checks that WifiConnectReceiver ignores an ordinary network-state broadcast and shows the code's
 * SSID in a toast when the suggestion post-connection broadcast arrives.
 */
package com.elnetra.featuremain.ext

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiConnectReceiverTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The arguments go by position: type, raw value, format 256, empty note, not favourite, date
     * 2000, scanned, then SSID, password and encryptionType.
     */
    private val code = ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:home;P:secret;T:WPA;;", 256, "", false, 2_000L, true, "home", "secret", 2)

    @Test
    fun theSuggestedNetworkConnectingShowsItsName() {
        val receiver = WifiConnectReceiver(app, code)

        receiver.onReceive(app, Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        assertNull(ShadowToast.getLatestToast())

        receiver.onReceive(app, Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION))
        // The name in the toast is the code's SSID, home.
        assertEquals("Connected to home", ShadowToast.getTextOfLatestToast())
    }
}
