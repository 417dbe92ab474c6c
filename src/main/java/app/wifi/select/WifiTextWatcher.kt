package app.wifi.select

import android.text.Editable
import android.text.TextWatcher

/**
 * The Wi-Fi form's field watcher (field 0 the SSID, 1 the password): each change re-checks the
 * form, which enables the create action only with both filled.
 */
class WifiTextWatcher(private val fragment: CreateWifiFragment, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // field is not read; every change re-checks the whole form, so both watchers act alike.
        fragment.updateRightActionEnabled()
    }
}
