/*
 * Click handler with no arguments that picks its action by the ordinal given at construction.
 * Ordinal 0 fetches the location, 1 goes back, and 2 fetches the location once the permission is
 * held, requesting it or offering settings otherwise. Any other ordinal parses the coordinate
 * fields and starts code generation, whose progress returns through LocationFragmentAction ordinal
 * 0.
 */
package app.location.create

import android.Manifest
import androidx.lifecycle.lifecycleScope
import app.dialogs.OpenSettingDialog
import keyboard.hideKeyboard
import app.loading.showLoading
import com.elnetra.featuremain.R
import kotlinx.coroutines.launch

class LocationFragmentCallback(
    private val fragment: CreateLocationFragment,
    private val ordinal: Int
) : () -> Unit {
    override fun invoke() {
        when (ordinal) {
            0 -> {
                fragment.fetchCurrentLocation()
            }

            1 -> {
                fragment.onBackPressed()
            }

            2 -> {
                if (fragment.permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    fragment.fetchCurrentLocation()
                } else {
                    // For example, with requestCount at 0 or 1 a click requests the permission and
                    // raises the count; from 2 on, a click shows the settings dialog instead, and
                    // its action only dismisses it.
                    if (fragment.appPreferences.requestCount >= 2) {
                        OpenSettingDialog()
                            .apply { onOpenSettingAction = { dismiss() } }
                            .show(fragment.childFragmentManager, OpenSettingDialog::class.java.name)
                    } else {
                        fragment.permissionHelper.request(shouldOptimize = false)
                        val preferences = fragment.appPreferences
                        preferences.requestCount = preferences.requestCount + 1
                    }
                }
            }

            else -> {
                fragment.activity?.hideKeyboard()
                // Commas become dots, so "21,02" parses as 21.02.
                val latitudeString = fragment.binding.edtLatLNG
                    .text.toString().trim()
                    .replace(",", ".")
                // Text that cannot be parsed is flagged on its field, and nothing is generated.
                try {
                    // Latitude is stored before longitude is parsed, so a bad longitude still
                    // leaves the new latitude in place.
                    fragment.latitude = latitudeString.toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    fragment.binding.edtLatLNG.error = fragment.getString(R.string.invalid_latitude)
                    return
                }
                val longitudeString = fragment.binding.edtLongLNG
                    .text
                    .toString()
                    .trim()
                    .replace(",", ".")
                try {
                    fragment.longitude = longitudeString.toDouble()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    fragment.binding.edtLongLNG.error = fragment.getString(R.string.invalid_longitude)
                    return
                }
                // The overlay is hidden again by generateSuccess or by the Status.Error branch.
                fragment.requireActivity().showLoading()
                fragment.lifecycleScope.launch {
                    // The parsed coordinates are passed directly, while the stored code is built
                    // later from the fragment's fields.
                    fragment.viewModel.generateCode(fragment.latitude, fragment.longitude, LocationFragmentAction(fragment, 0))
                }
            }
        }
    }
}
