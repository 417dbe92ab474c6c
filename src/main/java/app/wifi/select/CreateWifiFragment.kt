/*
 * Builds the screen for making a Wi-Fi QR code. It inflates the form's views into the base
 * fragment's content area, wires up an SSID picker and a security-type spinner, and turns the
 * entered values into a WIFI: payload. getContentBinder fills childBinding, which setupViews,
 * isInputValid, buildContent and getItemCode all read, so it has to run before any of them. The
 * SSID picker goes through showSelectedWifiDialog. A WifiResultHandler registered in onCreate
 * calls it again when a permission result comes back true, and another handler writes the picked
 * SSID back into the form.
 */
package app.wifi.select

import app.viewbinding.findChildViewById
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import app.permission.PermissionRequester
import app.base.BaseQrCodeFragment
import com.elnetra.featuremain.R
import app.ui.binding.ItemCodeWifiBinding
import app.ui.extensions.setupInput
import app.util.currentTimeMillis
import app.util.isRtl
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import app.text.StringUtils

class CreateWifiFragment : BaseQrCodeFragment() {

    override fun getInputField(): TextInputEditText? {
        return null
    }

    override fun getFormat(): FormatOfCode {
        return FormatOfCode.Wifi
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Assigned in getContentBinder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ItemCodeWifiBinding

    val permissionHelper = PermissionRequester()

    /**
     * Registered as a property initializer, so it happens at construction, as the Activity Result
     * API requires. WifiResultHandler mode 1 launches it, and its result is ignored.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
    }

    override fun getContentBinder(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val v = binding.contentLayout
        // attachToRoot is false, so the view is not added to contentLayout here. Its root must be
        // a LinearLayoutCompat or the cast below throws.
        val view = inflater.inflate(R.layout.item_create_wifi, v, false)

        val edPassword = R.id.edPassword
        // Each of the four lookups fails fast with the resource name, so a layout missing one of
        // these views crashes here instead of at first use.
        val passwordView = findChildViewById(edPassword, view) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(edPassword)))

        val edSSID = R.id.edSSID
        val ssidView = findChildViewById(edSSID, view) as TextInputEditText? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(edSSID)))

        val layoutSsid = R.id.layoutSsid
        val layoutSsidView = findChildViewById(layoutSsid, view) as TextInputLayout? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(layoutSsid)))

        val spWifi = R.id.spWifi
        val spinnerView = findChildViewById(spWifi, view) as AppCompatSpinner? ?:
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(spWifi)))

        childBinding = ItemCodeWifiBinding(
            view as LinearLayoutCompat,
            passwordView,
            ssidView,
            layoutSsidView,
            spinnerView,
            1
        )
        return childBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks only for fine location. The success listener opens the Wi-Fi dialog when the result
        // is true and shows a toast otherwise.
        permissionHelper.register(
            fragment = this,
            preferences = appPreferences,
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            queryPermissionFunction = { },
            getPermissionSuccessListener = WifiResultHandler(this, 0),
        )
    }

    override fun isInputValid(): Boolean {
        val ssid = (childBinding.detailText as TextInputEditText).text?.trim()
        val password = (childBinding.anchorText as TextInputEditText).text?.trim()

        // Both trimmed values must be non-empty, so input made only of spaces counts as empty.
        return !ssid.isNullOrEmpty() && !password.isNullOrEmpty()
    }

    override fun setupViews() {
        super.setupViews()
        (childBinding.detailText as TextInputEditText).setupInput()
        (childBinding.anchorText as TextInputEditText).setupInput()
        childBinding.run {
            (footerText as TextInputLayout).setEndIconOnClickListener {
                showSelectedWifiDialog()
            }

            (titleText as AppCompatSpinner).textDirection = if (requireContext().isRtl()) {
                View.TEXT_DIRECTION_RTL
            } else {
                View.TEXT_DIRECTION_LTR
            }

            val selectedWifiType = resources.getStringArray(R.array.wifi_security_list)
            val wifiTypeAdapter = ArrayAdapter<String>(requireContext(), R.layout.item_spinner_type_wifi, R.id.tvType, selectedWifiType)

            titleText.adapter = wifiTypeAdapter
            // Position 0 maps to WPA in buildContent, so a new code starts as WPA.
            titleText.setSelection(0)

            (detailText as TextInputEditText).addTextChangedListener(WifiTextWatcher(this@CreateWifiFragment, 0))
            (anchorText as TextInputEditText).addTextChangedListener(WifiTextWatcher(this@CreateWifiFragment, 1))
        }
    }

    /**
     * Built fresh on each call from the current field values, the same payload that getItemCode
     * stores.
     */
    override fun getResultKey(): String = buildContent()

    fun buildContent(): String {

        var securityType = ""

        // Position 0 gives WPA and 1 gives WEP. Any other value, such as 2 or -1 when nothing is
        // selected, gives None.
        when ((childBinding.titleText as AppCompatSpinner).selectedItemPosition) {
            0 -> {
                securityType = "WPA"

            }
            1 -> {
                securityType = "WEP"
            }
            else -> {
                securityType = "None"
            }
        }

        val ssid = StringUtils.escapeFieldValue((childBinding.detailText as TextInputEditText).text.toString())
        val password = StringUtils.escapeFieldValue((childBinding.anchorText as TextInputEditText).text.toString())
        val startBlock = "WIFI:S:"
        val typeBlock = ";T:"
        val passwordBlock = ";P:"
        val endBlock = ";;"

        // This builds the WIFI: QR payload. For example, SSID "Home", WPA and password "pw1" give
        // WIFI:S:Home;T:WPA;P:pw1;;. SSID and password go in untrimmed, with backslash, semicolon,
        // comma and colon escaped by a backslash.
        return "$startBlock$ssid$typeBlock$securityType$passwordBlock$password$endBlock"
    }


    /**
     * On Android 9 and lower without fine location permission, this returns without showing
     * anything. From Android 10 on, the dialog opens without that check.
     */
    fun showSelectedWifiDialog() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            !permissionHelper.hasPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        ) {
            return
        }

        SelectedWifiDialog().apply {
            // Mode 2 makes the handler write the chosen SSID into the SSID field.
            ssidSelectedListener = WifiResultHandler(fragment = this@CreateWifiFragment, mode = 2)
        }.show(childFragmentManager, SelectedWifiDialog::class.java.name)
    }

    /**
     * Stores the built payload together with the raw, untrimmed SSID and password text and the
     * spinner position.
     */
    override fun getItemCode(): ItemCode {
        return ItemCode.WifiCode(
            CodeType.WIFI(),
            buildContent(),
            -1,
            "",
            false,
            currentTimeMillis(),
            false,
            (childBinding.detailText as TextInputEditText).text.toString(),
            (childBinding.anchorText as TextInputEditText).text.toString(),
            (childBinding.titleText as AppCompatSpinner).selectedItemPosition,
        )
    }
}
