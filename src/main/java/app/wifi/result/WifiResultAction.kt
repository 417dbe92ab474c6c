/*
 * One callback type for the full Wi-Fi result screen, which dispatches on kind. Kind 0 shows a
 * connection guide dialog, and its dismissal runs kind 3. Kind 1 shows the password through the
 * fragment. Kind 2 shares labelled SSID and password text. Any other kind connects through the
 * fragment. The secondary constructor always builds the share variant.
 */
package app.wifi.result

import app.barcode.ExternalIntents
import app.dialogs.ConnectionGuideDialog
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class WifiResultAction(
    val fragment: WifiResultFragment,
    val wifiCode: ItemCode.WifiCode,
    val kind: Int
) : Function0<Unit> {

    /**
     * The arguments come in reverse order and the kind is fixed at 2, the share branch.
     */
    constructor(wifiCode: ItemCode.WifiCode, fragment: WifiResultFragment) : this(fragment, wifiCode, 2)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val dialog = ConnectionGuideDialog()
                // Kind 3 falls through to the else branch, so the connection attempt starts only
                // once the guide dialog is dismissed.
                dialog.onDismissCallback = WifiResultAction(this.fragment, this.wifiCode, 3)
                dialog.show(this.fragment.childFragmentManager, ConnectionGuideDialog::class.java.name)
                return
            }
            1 -> {
                this.fragment.showMessage(this.wifiCode.password)
                return
            }
            2 -> {
                val ssid = if (!this.wifiCode.ssid.isBlank()) {
                    this.fragment.getString(R.string.txt_note_wifi_ssid) + ": " + this.wifiCode.ssid
                } else {
                    ""
                }
                val password = this.wifiCode.password
                // With a blank SSID and password "p", the shared text is a newline followed by the
                // password label and "p".
                val text = if (!password.isBlank()) {
                    ssid + "\n" + this.fragment.getString(R.string.txt_note_wifi_password) + ": " + password
                } else {
                    ssid
                }
                ExternalIntents.shareText(this.fragment.requireContext(), text)
                return
            }
            else -> {
                this.fragment.connectToWifi(
                    this.wifiCode
                )
                return
            }
        }
    }
}
