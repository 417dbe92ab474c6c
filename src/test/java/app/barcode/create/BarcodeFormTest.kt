package app.barcode.create

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The barcode form in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeFormTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) idle()
    }

    private fun created(): List<ItemCode> = runBlocking { host.repository.getAllItems().first() }.filter { !it.scanCode }

    private fun decodeSavedPng(): Result {
        val bitmap = host.openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
        // The white frame gives the bars the quiet zone the 1D readers look for
        val frame = 100
        val width = bitmap.width + 2 * frame
        val height = bitmap.height + 2 * frame
        val pixels = IntArray(width * height) { Color.WHITE }
        bitmap.getPixels(pixels, frame * width + frame, width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))))
    }

    @Test
    fun theEan13FormRefusesABadCheckDigitAndMakesADecodableBarcode() {
        val form = GenerateFragment.newInstance(CodeType.EAN_13().id)
        host.supportFragmentManager.beginTransaction().replace(host.binding.root.id, form).commitNow()
        idle()
        val create = form.binding.tvCreate
        assertFalse(create.isEnabled)

        // The last digit isn't the check digit of the twelve before it: no barcode, the form says so
        form.binding.edBarcodeCommon.setText("5901234123458")
        assertTrue(create.isEnabled)
        create.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(host.getString(R.string.error_format_create_barcode), ShadowToast.getTextOfLatestToast())
        assertTrue(created().isEmpty())

        form.binding.edBarcodeCommon.setText("5901234123457")
        // The button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        create.performClick()
        idleUntil { created().isNotEmpty() }

        val code = created().single() as ItemCode.BarCode
        assertEquals("5901234123457", code.rawValue)
        val read = decodeSavedPng()
        assertEquals(BarcodeFormat.EAN_13, read.barcodeFormat)
        assertEquals("5901234123457", read.text)
    }
}
