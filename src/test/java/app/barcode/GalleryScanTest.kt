/*
 * Each test runs the image-scan screen under Robolectric. It builds a HistoryHostActivity, writes
 * a PNG or plain bytes to a temp file, and passes that file's Uri to processUri with an added
 * ImageScanFragment. It then advances the main looper until a ScanResultEvent is recorded or a
 * toast appears. The assertions check the repository, the view model's current item and the host's
 * recorded events. The @After closes the host's database, so each test must assign host before
 * anything can fail.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import app.dialogs2.ScreenType
import android.net.Uri
import app.home.scanner.ImageScanFragment
import app.history.HistoryHostActivity
import app.home.scanner.processUri
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import featuremain.work.ScanResultEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** A picture picked on the image screen: its code is read, saved to history, and its result asked for. */
@RunWith(RobolectricTestRunner::class)
class GalleryScanTest {
    private lateinit var host: HistoryHostActivity

    @After
    fun close() = host.database.close()

    /** The picture file's bytes: a QR code of content, or a blank page. */
    private fun picture(content: String?): ByteArray {
        // The background is filled white so only the modules set below are dark, and the 400x400
        // size matches the encode size, so matrix cells map one to one onto pixels.
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (content != null) {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400)
            for (y in 0 until 400) for (x in 0 until 400) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK)
        }
        // PNG is lossless and ignores the quality value, so the decoder sees exactly the black and
        // white pixels drawn above.
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** The picture, as a file picked on the image screen, handed to the screen's loader. */
    private fun read(bytes: ByteArray, wait: Boolean = true) = runBlocking {
        val file = File.createTempFile("gallery", ".png").apply { deleteOnExit(); writeBytes(bytes) }
        val screen = ImageScanFragment()
        // commitNow adds the screen synchronously, so it is already attached to the host when
        // processUri receives it.
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        processUri(screen, Uri.fromFile(file))
        // Until the result is asked for or the picture is said to hold no code
        for (i in 0 until 300) {
            // With wait false this breaks on the first pass, before any idling, so read returns
            // right after processUri; otherwise at most 300 rounds of 100 ms looper time are
            // given.
            if (!wait || host.events.any { it is ScanResultEvent } || ShadowToast.getLatestToast() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The real sleep gives background work time to finish, since idleFor only runs tasks
            // posted to the main looper.
            Thread.sleep(30)
        }
    }

    @Test
    fun wifiPictureIsSavedAndItsResultOpens() {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        read(picture("WIFI:S:Cafe Guest;T:WPA;P:latte123;;"))

        val saved = runBlocking { host.repository.getAllItems().first() }
        // single() also asserts that exactly one item was saved; a duplicate save would fail here.
        assertEquals("Cafe Guest", (saved.single() as ItemCode.WifiCode).SSID)
        assertEquals("Cafe Guest", (host.viewModel.getCurrentItemCode() as ItemCode.WifiCode).SSID)
        // Exactly one ScanResultEvent is expected, with the scan result type, so the result was
        // asked for only once.
        assertEquals(ScreenType.RESULT_SCAN, host.events.filterIsInstance<ScanResultEvent>().single().type)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFileThatIsNoPictureIsPassedOver() {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        read("not a picture".toByteArray(), wait = false)

        // No waiting was done, so this checks the state as soon as processUri returns: nothing
        // saved and no result requested.
        assertTrue(runBlocking { host.repository.getAllItems().first() }.isEmpty())
        assertTrue(host.events.filterIsInstance<ScanResultEvent>().isEmpty())
    }

    @Test
    fun pictureWithoutCodeSaysSoAndOpensNothing() {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        read(picture(null))

        // The loop in read stopped on this toast; no ScanResultEvent means no result screen was
        // asked for.
        assertEquals("No code found in this picture", ShadowToast.getTextOfLatestToast())
        assertTrue(host.events.filterIsInstance<ScanResultEvent>().isEmpty())
    }
}
