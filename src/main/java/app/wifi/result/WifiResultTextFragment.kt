/*
 * Wi-Fi result screen that, for a non-empty SSID, sets both content fields again through
 * ExternalIntents.setCopyableText.
 */
package app.wifi.result

import app.barcode.ExternalIntents
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class WifiResultTextFragment : WifiResultFragment() {
    override fun bindCode(itemCode: ItemCode) {
        val wifi: String = (itemCode as ItemCode.WifiCode).ssid
        // An empty SSID leaves both fields as bindResult set them, even when a password exists.
        if (wifi.isEmpty()) {
            return
        }
        // The offset is a pixel size read from the dimension resource.
        val copyIconOffset: Int = this.getResources().getDimensionPixelSize(R.dimen._8dp)
        ExternalIntents.setCopyableText(this.childBinding.resultLayout.tvContent1, wifi, copyIconOffset)
        ExternalIntents.setCopyableText(
            this.childBinding.resultLayout.tvContent2,
            itemCode.password,
            copyIconOffset
        )
    }
}
