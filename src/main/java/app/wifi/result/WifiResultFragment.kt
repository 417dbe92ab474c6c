/*
 * Abstract base for the full-screen Wi-Fi QR result. The final createViewBinding builds the
 * lateinit childBinding before bindResult uses it. bindResult fills in the SSID and password and
 * calls the bindCode hook. It then sends the primary button through the connection guide (kind 0),
 * applies ImageClickBinder.gone to the secondary button, and wires two toolbar icons to kind 1
 * (show the password) and kind 2 (share). connectToWifi is reached only through the guide dialog's
 * dismiss callback, and it keeps the same two-step settingsOpened flow as the bottom variant.
 */
package app.wifi.result

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.animation.PressScaleAnimator
import app.barcode.ExternalIntents
import app.click.ClickAction
import app.click.ImageClickBinder
import app.resultscan.QrResultScanFragment
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

abstract class WifiResultFragment : QrResultScanFragment() {
    lateinit var childBinding: ResultSummaryBinding
    var settingsOpened = false

    final override fun createViewBinding(): ViewBinding {
        val inflate: View = LayoutInflater.from(context)
            .inflate(R.layout.item_result_scan_wifi, this.binding.root, false)
        // id tracks the current lookup so the error message names the first missing view.
        var id: Int = R.id.content
        val content = ViewBindings.findChildViewById<ContentResultLayout>(inflate, id)
        if (content != null) {
            id = R.id.tvConnect
            val tvConnect = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
            if (tvConnect != null) {
                id = R.id.tvCopyPassword
                val tvCopyPassword = ViewBindings.findChildViewById<AppCompatTextView>(inflate, id)
                if (tvCopyPassword != null) {
                    this.childBinding = ResultSummaryBinding(
                        (inflate as LinearLayoutCompat),
                        content,
                        tvConnect,
                        tvCopyPassword,
                        8
                    )
                    return this.childBinding
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(StringBuilder("Missing required view with ID: ").append(inflate.getResources().getResourceName(id)).toString())
    }

    final override fun bindResult() {
        super.bindResult()
        val itemCode: ItemCode? = this.viewModel.itemCode
        // For any other code type nothing is bound and no listeners are set.
        if (itemCode is ItemCode.WifiCode) {
            this.childBinding.resultLayout.tvContent1.setText(itemCode.ssid)
            this.childBinding.resultLayout.tvContent2.setText(itemCode.password)
            // Runs after the plain text is set, so a subclass can replace that text.
            this.bindCode(itemCode)
            PressScaleAnimator
                .attach(this.childBinding.primaryText)
                .setClickListener(ClickAction(1, WifiResultAction(this, itemCode, 0)))
            // secondaryText gets no click listener on this screen.
            ImageClickBinder.gone(this.childBinding.secondaryText)
            ImageClickBinder.setOnClick(
                this.binding.toolbar.ivRightThree,
                WifiResultAction(this, itemCode, 1)
            )
            // The two-argument constructor produces kind 2, the share action.
            ImageClickBinder.setOnClick(this.binding.toolbar.ivRightTwo, WifiResultAction(itemCode, this))
        }
    }

    // On Android 10+ the first tap suggests the network, a second tap opens the Wi-Fi settings.
    fun connectToWifi(code: ItemCode.WifiCode) {
        // Below API 29 settingsOpened stays false and each call goes straight to connectWifi.
        if (Build.VERSION.SDK_INT >= 29) {
            if (settingsOpened) {
                try {
                    startActivity(Intent("android.settings.WIFI_SETTINGS"))
                } catch (e: Exception) {
                    Log.e("onConnectWIFI", e.message.toString())
                }
            } else {
                ExternalIntents.connectWifi(requireContext(), code)
                childBinding.primaryText.setText(R.string.result_open_wifi_settings)
                settingsOpened = true
            }
        } else {
            ExternalIntents.connectWifi(requireContext(), code)
        }
    }

    /**
     * The default does nothing, which leaves the plain text from bindResult in place.
     */
    open fun bindCode(itemCode: ItemCode) {
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
