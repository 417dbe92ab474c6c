package app.home.scanner

import app.history.HistoryHostActivity
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import app.dialogs2.ScreenType
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import featuremain.work.ScanResultEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The home screen with the stand-in camera: a picture holding a URL code is scanned, saved to
 * history, and its result asked for (the main activity opens the web result for it).
 */
@RunWith(RobolectricTestRunner::class)
class HomeScanTest {
    private lateinit var host: HistoryHostActivity

    @After
    fun close() {
        System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY)
        host.database.close()
    }

    /** A camera picture (640x480) with a QR code of content in the middle. */
    private fun namePicture(content: String) {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix.get(x, y)) bitmap.setPixel(170 + x, 90 + y, Color.BLACK)
        }
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, file.path)
    }

    /** Runs the main looper (the camera's frames come every 100 ms) until the result is asked for. */
    private fun idleUntilResult() {
        repeat(300) {
            if (host.events.any { it is ScanResultEvent }) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    @Test
    fun urlCodeFromTheCameraIsSavedAndItsResultOpens() {
        namePicture("https://example.org/menu")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        val home = ScanSettingsFragment()
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, home).commitNow()
        idleUntilResult()

        val saved = runBlocking { host.repository.getAllItems().first() }
        assertEquals("https://example.org/menu", (saved.single() as ItemCode.UrlCode).rawValue)
        assertEquals("https://example.org/menu", host.viewModel.getCurrentItemCode().rawValue)
        assertEquals(ScreenType.RESULT_SCAN, host.events.filterIsInstance<ScanResultEvent>().first().type)
    }
}
