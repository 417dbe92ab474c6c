/*
 * Exercises CameraXManager with frames taken from the picture that
 * ProcessCameraProvider.PICTURE_PROPERTY names. namePicture writes a QR PNG and sets that
 * property. bind with a resumed owner starts the frames, and they are collected as ImageAvailable
 * states on an unconfined scope. The first test turns a frame's luma plane into NV21 and runs ML
 * Kit and BarcodeResultParser on it; the second reads zoom and torch through the bound camera. The
 * scope is cancelled and the property cleared after each test.
 */
package camera

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.barcode.BarcodeResultParser
import app.search.CameraState
import com.elnetra.featuremain.data.ItemCode
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration

/** The home camera's frames, from the picture the run names, reach the scanner and the parser. */
@RunWith(RobolectricTestRunner::class)
class CameraXManagerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Unconfined starts the collector in the emitting thread, so each frame is recorded as soon as
     * it is emitted.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        scope.cancel()
        // Clearing the property keeps a later test's provider from reading this test's picture
        // file.
        System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY)
    }

    private fun namePicture(content: String) {
        // The bitmap takes the matrix's own width and height, which QRCodeWriter makes at least
        // the 320 by 240 asked for.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 320, 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        // The temp file is deleted when the JVM exits. PNG is lossless, so the quality of 100 is
        // ignored.
        val file = File.createTempFile("camera", ".png").apply { deleteOnExit() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, file.path)
    }

    private fun startedOwner() = object : LifecycleOwner {
        // The registry is set straight to RESUMED, so bind sees an active owner without driving
        // lifecycle events.
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun framesOfTheNamedPictureDecodeToTheUrlCode() {
        namePicture("https://example.org/menu")
        val manager = CameraXManager(context)
        val frames = mutableListOf<CameraState.ImageAvailable>()
        scope.launch { manager.cameraStates.collect { if (it is CameraState.ImageAvailable) frames += it } }
        manager.bind(startedOwner(), null)
        // 250 ms of main-looper time lets the bind complete and the first frame arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

        // One frame at a time: the next comes only after this one is closed.
        assertEquals(1, frames.size)
        val frame = frames.single().imageProxy!!
        val image = frame.image!!
        // Copies the remaining bytes of plane 0, the luma plane.
        val luma = image.planes[0].buffer.let { buffer -> ByteArray(buffer.remaining()).also { buffer.get(it) } }
        // NV21 is a full luma plane followed by interleaved chroma at half its size; 128 is
        // neutral chroma, which gives a grey frame. A 320 by 240 frame, for example, has 76800
        // luma bytes plus 38400 chroma bytes.
        val nv21 = luma + ByteArray(luma.size / 2) { 128.toByte() }
        val input = InputImage.fromByteBuffer(ByteBuffer.wrap(nv21), image.width, image.height, 0, InputImage.IMAGE_FORMAT_NV21)
        // Task.result is read without waiting, so the task must already be complete here.
        val barcodes = BarcodeScanning.getClient().process(input).result
        // single() checks that exactly one item was found, and the cast checks that it was parsed
        // as a URL.
        val code = BarcodeResultParser.buildItemCodes(context, barcodes).single() as ItemCode.UrlCode
        assertEquals("https://example.org/menu", code.rawValue)

        // Closing the proxy lets the second frame through; the count grows to two after the idle.
        frame.close()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertEquals(2, frames.size)
    }

    @Test
    fun zoomBarSpansTheCameraMaximumAndTorchReachesTheCamera() {
        val manager = CameraXManager(context)
        manager.bind(startedOwner(), null)
        // count() gives the zoom bar's range, which equals the provider's maximum zoom.
        assertEquals(ProcessCameraProvider.MAX_ZOOM, manager.count())
        // The camera and the manager's zoomRatio are both set, so zoomLevel is derived from the
        // ratio the camera holds.
        manager.camera.cameraControl.setZoomRatio(2.0f)
        manager.zoomRatio = 2.0f
        // Progress p is the ratio (step + p) / 10 with a step of the maximum zoom: 2.0 is 20 - 8.
        assertEquals(12, manager.zoomLevel)
        // The torch is switched through getBinder()'s camera and read back through manager.camera,
        // so both must be the same camera.
        manager.getBinder().camera.cameraControl.enableTorch(true)
        assertTrue(manager.camera.cameraInfo.torchState.value == androidx.camera.core.TorchState.ON)
    }
}
