/*
 * Turns two texts into QR pictures and reads them with ML Kit and the app's BarcodeResultParser,
 * as the camera screen does. AddItemCoroutine queues each code, and RefreshItemsCoroutine then
 * saves them. The result event flow is collected from before the save starts. The second event
 * must be a success carrying the count 2, the pending list must end empty and the repository must
 * hold exactly the two raw values.
 */
package featuremain.work

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.SavedStateHandle
import app.barcode.BarcodeResultParser
import app.result.UiResource
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Batch scan: the collected codes (their collection from the camera: ScanHomeTest) are saved to
 * history and leave the pending list.
 */
@RunWith(RobolectricTestRunner::class)
class BatchScanTest {
    private val context = RuntimeEnvironment.getApplication()
    private val singleton = (context as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl

    /**
     * Closes the database from the singleton graph after each test.
     */
    @After
    fun close() = singleton.itemDatabaseProvider.get().close()

    /** The code a picture of content gives, read and parsed as the camera screen does. */
    private fun scanned(content: String): ItemCode {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        // result is read without waiting, so the scanning task must already be complete at this
        // point, and first() fails if no barcode was found.
        val barcodes = BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0)).result
        return BarcodeResultParser.buildItemCodes(context, barcodes).first() as ItemCode
    }

    @Test
    fun theCollectedCodesAreSaved() = runBlocking {
        val preferences = singleton.appPreferencesProvider.get()
        // The vibration runs on the main thread, which this test holds
        preferences.vibrateEnabled = false
        val repository = singleton.itemRepositoryProvider.get()
        // The view model is built directly, not through the Hilt factory, so its repository and
        // preferences are the same objects this test reads.
        val viewModel = MainViewModel(SavedStateHandle(), singleton.remoteConfigProvider.get(), preferences, repository)

        AddItemCoroutine(context, viewModel, scanned("https://example.org/menu")).run()
        AddItemCoroutine(context, viewModel, scanned("WIFI:S:Cafe Guest;T:WPA;P:latte123;;")).run()

        // An undispatched start subscribes at once, before the refresh below emits, so neither of
        // the two awaited events is missed.
        val outcome = async(start = CoroutineStart.UNDISPATCHED) { viewModel.getResultEventFlow().take(2).toList() }
        // The refresh works on a copy, while the pending list itself is asserted empty afterwards.
        RefreshItemsCoroutine(viewModel, ArrayList(viewModel.pendingItems)).run()

        assertEquals(2, ((outcome.await()[1]) as UiResource.Success<*>).data)
        assertTrue(viewModel.pendingItems.isEmpty())
        val saved = repository.getAllItems().first().map { it.rawValue }.toSet()
        assertEquals(setOf("https://example.org/menu", "WIFI:S:Cafe Guest;T:WPA;P:latte123;;"), saved)
    }
}
