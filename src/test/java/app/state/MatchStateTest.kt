package app.state

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.executor.AppExecutors
import app.items.data.ItemCodeDataToEntityMapper
import app.items.data.ItemEntityMapper
import app.items.data.ItemRepositoryImpl
import app.search.Status
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.elnetra.featuremain.ui.MainViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import di.SingletonComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The code generator as the create forms call it (QrScanTask, GenerateCoroutine). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchStateTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val graph = app.generatedComponent() as SingletonComponentImpl
    private val database = ItemCodeLocalDatabase.getDatabase(app)
    private val viewModel = MainViewModel(
        SavedStateHandle(),
        graph.remoteConfigProvider.get(),
        graph.appPreferencesProvider.get(),
        ItemRepositoryImpl(database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors())
    )

    @After
    fun closeDatabase() = database.close()

    /** Runs the generator and waits for the status it reports on the main thread. */
    private fun generate(content: String, formatName: String, isQrCode: Boolean): Status {
        var status: Status? = null
        MatchState(app, viewModel).generate(content, formatName, isQrCode) { status = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (status == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return status!!
    }

    /**
     * Reads the PNG the generator wrote and decodes it with ZXing, on a white frame as the saved
     * image gets (a barcode's own margin is narrower than the reader's quiet zone).
     */
    private fun decodeSavedPng(): Result {
        val bitmap = app.openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
        val frame = 200
        val width = bitmap.width + 2 * frame
        val height = bitmap.height + 2 * frame
        val pixels = IntArray(width * height) { Color.WHITE }
        bitmap.getPixels(pixels, frame * width + frame, width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(width, height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
    }

    @Test
    fun aQrCodesContentIsSavedAsAPngThatDecodesBackToIt() {
        val content = "WIFI:S:home;T:WPA;P:secret;;"
        assertEquals(Status.Complete.INSTANCE, generate(content, "QR_CODE", true))
        val decoded = decodeSavedPng()
        assertEquals(BarcodeFormat.QR_CODE, decoded.barcodeFormat)
        assertEquals(content, decoded.text)
        // The status reaches the main view model too, which the result screens observe.
        assertEquals(Status.Complete.INSTANCE, viewModel.errorStateReadOnly.value)
    }

    @Test
    fun anEan13IsDrawnAndOneWithAWrongCheckDigitIsRefused() {
        assertEquals(Status.Complete.INSTANCE, generate("5901234123457", "EAN_13", false))
        val decoded = decodeSavedPng()
        assertEquals(BarcodeFormat.EAN_13, decoded.barcodeFormat)
        assertEquals("5901234123457", decoded.text)

        assertEquals(Status.Error.INSTANCE, generate("5901234123458", "EAN_13", false))
        assertEquals(Status.Error.INSTANCE, viewModel.errorStateReadOnly.value)
    }
}
