/*
 * Shows a scanned Wi-Fi code in a bottom result layout with a connect button and a copy-password
 * button. createViewBinding inflates the layout and assigns the lateinit childBinding, so it has
 * to run before showItemCode or connectToWifi touch that field. showItemCode fills in the SSID and
 * password and attaches WifiBottomAction instances that call back into connectToWifi and
 * copyToClipboard. The settingsOpened flag lives as long as the fragment instance and changes what
 * later taps on the primary button do. The two callback overrides hand out the password alone, or
 * a labelled SSID and password text.
 */
package app.wifi.result

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.animation.PressScaleAnimator
import app.barcode.ExternalIntents
import app.click.ClickAction
import app.resultscan.ImageResultScanFragment
import app.resultscan.ResultScanCallback
import app.ui.binding.ResultSummaryBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

class WifiBottomFragment : ImageResultScanFragment() {
    lateinit var childBinding: ResultSummaryBinding

    var settingsOpened = false

    override fun createViewBinding(): ViewBinding {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.item_result_scan_wifi_bottom, binding.root, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first view that was missing.
        var id = R.id.content
        val content = ViewBindings.findChildViewById<ContentResultLayout>(root, id)
        if (content != null) {
            id = R.id.tvConnect
            val tvConnect = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (tvConnect != null) {
                id = R.id.tvCopyPassword
                val tvCopyPassword = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                if (tvCopyPassword != null) {
                    // Reached only when all three views were found.
                    childBinding = ResultSummaryBinding(
                        root as LinearLayoutCompat,
                        content,
                        tvConnect,
                        tvCopyPassword,
                        9
                    )
                    return childBinding
                }
            }
        }
        // Reached when any lookup returned null; for example, a missing tvConnect reports the
        // resource name of R.id.tvConnect.
        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }

    override fun showItemCode() {
        super.showItemCode()
        val code = viewModel.itemCode
        // For any other code type the fields stay empty and neither button gets a listener.
        if (code is ItemCode.WifiCode) {
            childBinding.resultLayout.tvContent1.text = code.ssid
            childBinding.resultLayout.tvContent2.text = code.password
            // Kind 0 routes the primary button to connectToWifi, and kind 1 routes the secondary
            // button to copyToClipboard with the password.
            PressScaleAnimator
                .attach(childBinding.primaryText)
                .setClickListener(
                    ClickAction(1, WifiBottomAction(this, code, 0))
                )
            PressScaleAnimator
                .attach(childBinding.secondaryText)
                .setClickListener(
                    ClickAction(1, WifiBottomAction(this, code, 1))
                )
            // Overrides the layout's own backgrounds on both buttons at once.
            if (uiState.config().useStrokeButtons) {
                childBinding.secondaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
                childBinding.primaryText.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
            }
        }
    }

    // On Android 10+ the first tap suggests the network, a second tap opens the Wi-Fi settings.
    fun connectToWifi(code: ItemCode.WifiCode) {
        // API 29 and later use the two-step flow; on older versions every tap calls connectWifi
        // again and settingsOpened is never set.
        if (Build.VERSION.SDK_INT >= 29) {
            if (settingsOpened) {
                try {
                    // Failures are only logged, so a tap with no matching settings screen does
                    // nothing visible.
                    startActivity(Intent("android.settings.WIFI_SETTINGS"))
                } catch (e: Exception) {
                    Log.e("onConnectWIFI", e.message.toString())
                }
            } else {
                ExternalIntents.connectWifi(requireContext(), code)
                // The label is changed so the button names its new action, and nothing in this
                // class resets the flag afterwards.
                childBinding.primaryText.setText(R.string.result_open_wifi_settings)
                settingsOpened = true
            }
        } else {
            ExternalIntents.connectWifi(requireContext(), code)
        }
    }

    fun copyToClipboard(message: String) {
        ExternalIntents.copyToClipboard(requireContext(), message)
    }

    /**
     * The callback gets only the password and never the SSID, and it is not called at all for
     * other code types.
     */
    override fun addResultCallback(callback: (String) -> Unit) {
        val code = viewModel.itemCode
        if (code is ItemCode.WifiCode) {
            callback(code.password)
        }
    }

    override fun addScanCallback(callback: ResultScanCallback) {
        val code = viewModel.itemCode
        if (code is ItemCode.WifiCode) {
            // Blank parts are dropped: SSID "Home" with an empty password gives only the SSID
            // line, while a blank SSID with password "x" gives text that starts with the newline
            // before the password line.
            val ssid =
                if (code.ssid.isBlank()) "" else "${getString(R.string.txt_note_wifi_ssid)}: ${(code.ssid)}"
            val password =
                if (code.password.isBlank()) "" else "\n${getString(R.string.txt_note_wifi_password)}: ${(code.password)}"
            callback("${(ssid)}${(password)}")
        }
    }

    companion object {
        val DEFAULT_FLAG = 0
    }
}
