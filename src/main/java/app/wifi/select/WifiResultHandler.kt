/*
 * Serves as a callback for CreateWifiFragment whose meaning depends on mode. Mode 0 takes a
 * Boolean permission result, mode 1 takes an IntentSenderRequest and launches it, and any other
 * mode takes a String SSID for the form.
 */
package app.wifi.select

import androidx.activity.result.IntentSenderRequest
import com.elnetra.featuremain.R
import app.util.showToast
import com.google.android.material.textfield.TextInputEditText

class WifiResultHandler(private val fragment: CreateWifiFragment, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(x: Any?) {

        when (mode) {
            0 -> {

                // Each branch casts x without checks, so a value of the wrong type for the mode
                // throws ClassCastException.
                val granted = x as Boolean

                with(fragment) {
                    if (granted) {
                        showSelectedWifiDialog()
                    }else {
                        context?.showToast(R.string.all_permission_not_granted)
                    }
                }
            }
            1 -> {

                val request = x as IntentSenderRequest

                with(fragment) {
                    permissionLauncher.launch(request)
                }
            }
            else -> {
                // Written into detailText, the field CreateWifiFragment reads as the SSID.
                val block = x as String

                with(fragment) {
                    (childBinding.detailText as TextInputEditText).setText(block)
                }
            }
        }
    }
}
