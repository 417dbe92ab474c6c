/*
 * Receives the Wi-Fi suggestion post-connection broadcast, then shows a toast naming the code's
 * SSID and logs success; it ignores any other action.
 */
package com.elnetra.featuremain.ext

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.util.Log
import com.elnetra.featuremain.data.ItemCode
import app.util.showToast

class WifiConnectReceiver(private val context: Context, private val code: ItemCode.WifiCode) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) {
            // The toast uses the constructor's context, not the one onReceive is given.
            this.context.showToast("Connected to ${code.ssid}")
            Log.d("WiFiConnect", "Connected successfully!")
        }
    }
}
