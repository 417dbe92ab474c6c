/*
 * One function object whose behaviour is chosen by the ordinal, and each branch casts the incoming
 * value to its own type. Ordinal 0 takes the Status from generateCode, 1 an IntentSenderRequest, 2
 * the Boolean permission result, and any other ordinal a nullable Location from the last-location
 * fetch. A value of the wrong type throws ClassCastException at the cast. Each branch reads or
 * writes the fragment's shared coordinates and map.
 */
package app.location.create

import android.content.Context
import android.location.Location
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import app.util.launchInViewLifecycleDefault as launchOnLifecycle
import app.format.formatCoordinate
import app.helper.locationContent
import app.loading.hideLoading
import app.search.Status
import app.util.currentTime
import app.util.padToast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationFragmentAction(
    private val fragment: CreateLocationFragment,
    private val ordinal: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (ordinal) {
            0 -> {
                val status = value as Status
                // Runs in the fragment's lifecycle scope, so the work is cancelled when the
                // fragment is destroyed, not when its view is destroyed.
                fragment.lifecycleScope.launch {
                    when (status) {
                        is Status.InProgress -> Unit

                        is Status.Complete -> {
                            // The coordinates are read after this 300 ms pause, so a location fix
                            // arriving during the pause would change the code that gets built.
                            delay(300)
                            // Both the content string and the last two arguments use the same
                            // formatted latitude and longitude taken from the fragment.
                            val code = ItemCode.LocationCode(
                                CodeType.LOCATION(),
                                locationContent(
                                    formatCoordinate(fragment.latitude),
                                    formatCoordinate(fragment.longitude)
                                ),
                                -1,
                                "",
                                false,
                                currentTime(),
                                false,
                                formatCoordinate(fragment.latitude),
                                formatCoordinate(fragment.longitude)
                            )
                            // Counted before the insert runs, so an insert that fails still
                            // increases the count.
                            fragment.appPreferences.generatedCount += 1
                            // The insert finishes before generateSuccess runs, so the success
                            // toast and event follow the stored code.
                            fragment.launchOnLifecycle {
                                fragment.viewModel.insertCode(code)
                                fragment.generateSuccess()
                            }
                        }

                        is Status.Error -> {
                            // Hides the loading overlay shown by the generate click, because
                            // generateSuccess is never reached on this path.
                            fragment.requireActivity().hideLoading()
                            fragment.context?.padToast(R.string.all_error_format_create_barcode)
                        }
                    }
                }
            }

            1 -> {
                // A RESULT_OK result comes back through ActivityResultHandler, which fetches the
                // current location.
                fragment.intentSenderLauncher.launch(value as IntentSenderRequest)
            }

            2 -> {
                // If the map has not arrived yet, the two map calls are skipped and onMapReady
                // enables the layer later, because the permission is then held.
                if (value as Boolean) {
                    fragment.googleMap?.setOnMyLocationButtonClickListener(fragment)
                    fragment.googleMap?.isMyLocationEnabled = true
                    fragment.fetchCurrentLocation()
                } else {
                    fragment.context?.padToast(R.string.all_permission_not_granted)
                }
            }

            else -> {
                // A null location leaves the coordinates, fields and camera unchanged.
                val location = value as Location?
                val showLocation: (Context) -> Unit = {
                    if (location != null) {
                        // Updating the shared fields means onStop persists this fix and the next
                        // generation uses it.
                        fragment.latitude = location.latitude
                        fragment.longitude = location.longitude
                        fragment.binding.edtLatLNG.setText(fragment.latitude.toString())
                        fragment.binding.edtLongLNG.setText(fragment.longitude.toString())
                        val latLng = LatLng(location.latitude, location.longitude)
                        fragment.googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                        fragment.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
                    }
                }
                // Only runs while the fragment is attached to a context
                if (fragment.isAdded && fragment.context != null) {
                    showLocation(fragment.requireContext())
                }
            }
        }
    }
}
