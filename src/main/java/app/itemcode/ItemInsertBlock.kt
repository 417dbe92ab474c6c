/*
 * Implements one callable that does one of four jobs chosen by its kind number. It inserts an
 * item_codes row and reports its row id, or launches a barcode save from a fragment, or shows or
 * requests the device location on a map screen, or handles the barcodes found in a camera frame.
 * The frame path counts the code by category. In batch mode it saves the code behind a shared
 * mutex; otherwise it may play a sound and hand the code to the fragment. The target and argument
 * types must match the chosen kind, or the casts throw ClassCastException.
 */
package app.itemcode

import android.location.Location
import android.media.AudioManager
import android.util.Log
import androidx.camera.core.ImageProxy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.barcode.BarcodeResultParser
import app.barcode.ParserHelper
import app.barcode.create.CreateBarCodeFragment
import app.barcode.create.SaveResultCoroutine
import app.search.Status
import app.home.scanner.CameraHomeFragment
import app.home.scanner.processCode
import app.location.create.CreateLocationFragment
import app.location.create.LocationFragmentAction
import app.location.create.LocationFragmentCallback
import app.barcode.currentConfig
import app.util.launchInViewLifecycle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.elnetra.featuremain.data.ItemCode
import featuremain.work.AddItemCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In batch mode every frame is scanned: the codes' saves run one at a time, so that a code seen again
 * while its first sighting is being saved is found pending and not collected twice.
 */
private val batchSaves = Mutex()

// Callback shared by several call sites; [kind] selects which one runs
class ItemInsertBlock(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {
    // Kind 0 expects a connection as value, kind 1 a Status, kind 2 ignores value and any other
    // kind expects a list of scanned barcodes.
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val connection = value as SQLiteConnection
                val adapter = (target as ItemDatabase).converters
                val entity = argument as ItemCodeEntity
                // INSERT OR REPLACE overwrites a row with the same raw_value primary key instead
                // of failing on the conflict.
                connection.prepare("INSERT OR REPLACE INTO `item_codes` (`raw_value`,`type`,`scan_code`,`note_value`,`favorite`,`date`,`json_data`) VALUES (?,?,?,?,?,?,?)").use { statement ->
                    adapter.bind(statement, entity)
                    statement.step()
                }
                // changes() counts the rows changed by the latest statement on this connection, so
                // it is read right after the insert step.
                val changes = connection.prepare("SELECT changes()").use { statement ->
                    statement.step()
                    statement.getLong(0)
                }
                // No changed row means nothing was inserted
                return if (changes.toInt() == 0) {
                    -1L
                } else {
                    // A replaced row also counts as one change, so it too reports the rowid of the
                    // newly written row.
                    connection.prepare("SELECT last_insert_rowid()").use { statement ->
                        statement.step()
                        statement.getLong(0)
                    }
                }
            }
            1 -> {
                val image = value as Status
                val fragment = target as CreateBarCodeFragment
                // The save runs in the fragment's lifecycleScope and is cancelled along with that
                // scope; argument must be a String.
                fragment.lifecycleScope.launch(block = SaveResultCoroutine(image, fragment, argument as String))
                return Unit
            }
            2 -> {
                // Target is the location to show and may be null; argument is the map fragment.
                val location = target as Location?
                val fragment = argument as CreateLocationFragment
                if (location != null) {
                    // googleMap may be null, and the safe calls then skip only the map updates,
                    // while the coordinates and text fields are still set.
                    fragment.googleMap?.clear()
                    fragment.latitude = location.latitude
                    fragment.longitude = location.longitude
                    val latLng = LatLng(fragment.latitude, fragment.longitude)
                    fragment.binding.edtLatLNG.setText(fragment.latitude.toString())
                    fragment.binding.edtLongLNG.setText(fragment.longitude.toString())
                    fragment.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f))
                } else {
                    // With no location, a new request goes through ParserHelper, using action and
                    // callback objects bound to the fragment.
                    val activity = fragment.requireActivity()
                    ParserHelper.requestLocation(activity, LocationFragmentAction(fragment, 1), LocationFragmentCallback(fragment, 0))
                }
                return Unit
            }
            else -> {
                val list = value as List<*>
                val fragment = target as CameraHomeFragment
                val imageProxy = argument as ImageProxy
                // An empty list means no barcode in this frame, so processing is released and the
                // frame closed, letting the analyzer deliver the next one.
                if (!list.isEmpty()) {
                    val context = fragment.requireContext()
                    // When reportUnknownBarcode returns true, the frame is dropped without
                    // building or saving a code.
                    if (BarcodeResultParser.reportUnknownBarcode(list, context, fragment.preferences, fragment.remoteConfig.currentConfig().isEnabled)) {
                        fragment.isProcessing = false
                        imageProxy.close()
                        Log.e("BarcodeScanning", "barcode Unknown")
                    } else {
                        // Only the first built code is used, and first() throws if buildItemCodes
                        // returns an empty list.
                        val code = BarcodeResultParser.buildItemCodes(fragment.requireContext(), list).first() as ItemCode
                        // Book and product codes raise the product count; every other kind raises
                        // the other count.
                        if (code !is ItemCode.BookCode && code !is ItemCode.ProductCode) {
                            fragment.preferences.otherCodeCount++
                        } else {
                            fragment.preferences.productCodeCount++
                        }
                        val batchMode = fragment.batchMode
                        // In batch mode the frame closes at once and isProcessing stays set, while
                        // the save runs on the IO dispatcher.
                        if (batchMode) {
                            val viewModel = fragment.viewModel
                            val saveContext = fragment.requireContext()
                            // withLock runs the saves one after another, so a code that shows up
                            // again meets its first save already finished or still running, never
                            // racing it.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { batchSaves.withLock { AddItemCoroutine(saveContext, viewModel, code).run() } }
                            imageProxy.close()
                        } else {
                            if (!batchMode) {
                                if (fragment.preferences.soundEnabled) {
                                    val soundContext = fragment.requireContext()
                                    val pool = fragment.soundPool
                                    val soundId = fragment.soundId
                                    val manager = soundContext.getSystemService("audio") as? AudioManager
                                    if (manager != null) {
                                        // Stream 3 is AudioManager.STREAM_MUSIC. Its volume is set
                                        // to a quarter of the maximum by integer division, for
                                        // example 15 gives 3, with no volume UI shown.
                                        manager.setStreamVolume(3, manager.getStreamMaxVolume(3) / 4, 0)
                                        pool?.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f)
                                    }
                                }
                            }
                            // This path leaves the frame open and isProcessing unchanged, and runs
                            // processCode in the view lifecycle.
                            fragment.launchInViewLifecycle { fragment.processCode(code) }
                        }
                    }
                } else {
                    fragment.isProcessing = false
                    imageProxy.close()
                }
                return Unit
            }
        }
    }
}
