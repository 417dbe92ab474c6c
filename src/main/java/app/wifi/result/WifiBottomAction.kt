/*
 * Click callback for the Wi-Fi bottom result: kind 0 connects to the scanned network, and any
 * other kind copies its password.
 */
package app.wifi.result

import com.elnetra.featuremain.data.ItemCode

class WifiBottomAction(
    val fragment: WifiBottomFragment,
    val wifiCode: ItemCode.WifiCode,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            0 -> this.fragment.connectToWifi(this.wifiCode)
            else -> this.fragment.copyToClipboard(this.wifiCode.password)
        }
    }
}
