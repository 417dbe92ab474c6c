// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): the camera
// device doesn't run here. camera-core is the real library; this binds its use cases to a camera
// whose zoom and torch are kept as state (CameraControl/CameraInfo), and hands each bound
// ImageAnalysis YUV_420_888 frames made from the picture file that the run names in the system
// property "camera.standin.picture" (the picture's luma, neutral chroma). Frames come while the
// lifecycle owner is started, the next one after the analyzer closes the last, as with
// ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST; without a readable picture no frame comes.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Range
import android.util.Rational
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.impl.CameraConfig
import androidx.camera.core.impl.CameraConfigs
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Keeps a Binding for each bound ImageAnalysis. The Binding observes its owner's lifecycle on the
 * main handler and, once started, runs deliver every 100 ms until a frame goes out. deliver reads
 * the analyzer and executor that setAnalyzer stored, hands over a frame from pictureFrame, and the
 * frame's close schedules the next run. StandInCamera is camera, control and info in one, holding
 * zoom and torch in LiveData that is set on the main thread and posted from others.
 */
class ProcessCameraProvider private constructor() {
    private val bindings = mutableListOf<Binding>()

    /**
     * Here only ImageAnalysis use cases get frames, and each call returns a new camera for any
     * selector, where CameraX throws when no camera matches the selector.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val camera = StandInCamera(selector)
        useCases.filterIsInstance<ImageAnalysis>().forEach { bindings += Binding(owner, it) }
        return camera
    }

    fun unbindAll() {
        bindings.forEach { it.stop() }
        bindings.clear()
    }

    companion object {
        const val PICTURE_PROPERTY = "camera.standin.picture"
        const val FRAME_INTERVAL_MS = 100L
        const val MAX_ZOOM = 8f
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)

        private val handler = Handler(Looper.getMainLooper())

        private fun <T> MutableLiveData<T>.update(value: T) =
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }

    /** Frames for one ImageAnalysis while its owner is started. */
    private class Binding(val owner: LifecycleOwner, val analysis: ImageAnalysis) : LifecycleEventObserver {
        private var running = false
        private val next = Runnable { deliver() }

        init {
            handler.post { owner.lifecycle.addObserver(this) }
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> if (!running) { running = true; handler.postDelayed(next, FRAME_INTERVAL_MS) }
                Lifecycle.Event.ON_STOP -> { running = false; handler.removeCallbacks(next) }
                Lifecycle.Event.ON_DESTROY -> stop()
                else -> {}
            }
        }

        fun stop() {
            running = false
            handler.removeCallbacks(next)
            handler.post { owner.lifecycle.removeObserver(this) }
        }

        private fun field(target: Any, type: Class<*>, name: String): Any? =
            type.getDeclaredField(name).apply { isAccessible = true }.get(target)

        private fun deliver() {
            if (!running) return
            // The analyzer and its executor as ImageAnalysis.setAnalyzer keeps them.
            val analyzer = field(analysis, ImageAnalysis::class.java, "mSubscribedAnalyzer") as ImageAnalysis.Analyzer?
            val executor = field(analysis, ImageAnalysis::class.java, "mSubscribedAnalyzerExecutor") as Executor?
            val frame = pictureFrame { if (running) handler.postDelayed(next, FRAME_INTERVAL_MS) }
            if (analyzer == null || executor == null || frame == null) {
                handler.postDelayed(next, FRAME_INTERVAL_MS)
                return
            }
            executor.execute { analyzer.analyze(frame) }
        }
    }

    private class StandInCamera(private val selector: CameraSelector) : Camera, CameraControl, CameraInfo {
        private val zoom = MutableLiveData<ZoomState>(zoomState(1f))
        private val torch = MutableLiveData(TorchState.OFF)
        private val state = MutableLiveData(CameraState.create(CameraState.Type.OPEN))

        private fun zoomState(ratio: Float) = object : ZoomState {
            override fun getZoomRatio() = ratio
            override fun getMaxZoomRatio() = MAX_ZOOM
            override fun getMinZoomRatio() = 1f
            override fun getLinearZoom() = (ratio - 1f) / (MAX_ZOOM - 1f)
        }

        override fun getCameraControl(): CameraControl = this
        override fun getCameraInfo(): CameraInfo = this
        override fun getExtendedConfig(): CameraConfig = CameraConfigs.defaultConfig()

        override fun enableTorch(torch: Boolean): ListenableFuture<Void> {
            this.torch.update(if (torch) TorchState.ON else TorchState.OFF)
            return Futures.immediateFuture(null)
        }

        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> {
            if (ratio < 1f || ratio > MAX_ZOOM) {
                return Futures.immediateFailedFuture(IllegalArgumentException("Requested zoomRatio $ratio is not within valid range [1.0 , $MAX_ZOOM]"))
            }
            zoom.update(zoomState(ratio))
            return Futures.immediateFuture(null)
        }

        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = setZoomRatio(1f + linearZoom * (MAX_ZOOM - 1f))
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.emptyInstance())
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        /**
         * Answers 0 for any value, where CameraX fails the future for an index outside the
         * compensation range.
         */
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(0)

        /**
         * Sensor rotation is always 0 and a flash unit is always reported here, where CameraX
         * reads both from the device.
         */
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = true
        override fun getTorchState(): LiveData<Int> = torch
        override fun getZoomState(): LiveData<ZoomState> = zoom
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
            override fun getExposureCompensationStep(): Rational = Rational.ZERO
            override fun isExposureCompensationSupported() = false
        }
        override fun getCameraState(): LiveData<CameraState> = state
        override fun getImplementationType() = CameraInfo.IMPLEMENTATION_TYPE_UNKNOWN
        override fun getCameraSelector() = selector
    }
}

/** A YUV_420_888 frame of the named picture, or null when no picture is readable. */
private fun pictureFrame(onClose: () -> Unit): ImageProxy? {
    val path = System.getProperty(ProcessCameraProvider.PICTURE_PROPERTY) ?: return null
    val bitmap = BitmapFactory.decodeFile(path) ?: return null
    // Chroma is subsampled by two, so the frame has even sides.
    val width = bitmap.width and 1.inv()
    val height = bitmap.height and 1.inv()
    val pixels = IntArray(width * height)
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
    val luma = ByteArray(width * height) { i ->
        val p = pixels[i]
        ((299 * (p shr 16 and 0xff) + 587 * (p shr 8 and 0xff) + 114 * (p and 0xff)) / 1000).toByte()
    }
    val chroma = ByteArray(width / 2 * height / 2) { 128.toByte() }
    val image = FrameImage(width, height, SystemClock.elapsedRealtimeNanos(),
        arrayOf(FramePlane(luma, width), FramePlane(chroma.copyOf(), width / 2), FramePlane(chroma, width / 2)))
    return FrameProxy(image, onClose)
}

private class FramePlane(private val bytes: ByteArray, private val rowStride: Int) : Image.Plane() {
    override fun getRowStride() = rowStride
    override fun getPixelStride() = 1
    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
}

private class FrameImage(
    private val width: Int,
    private val height: Int,
    private val timestamp: Long,
    private val planes: Array<Image.Plane>
) : Image() {
    init {
        mIsImageValid = true
    }

    override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
    override fun getWidth() = width
    override fun getHeight() = height
    override fun getTimestamp() = timestamp
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes() = planes
    override fun close() {
        mIsImageValid = false
    }
}

private class FrameProxy(private val frame: FrameImage, private val onClose: () -> Unit) : ImageProxy {
    private var closed = false

    override fun close() {
        if (closed) return
        closed = true
        frame.close()
        onClose()
    }

    override fun getCropRect(): Rect = frame.cropRect
    override fun setCropRect(rect: Rect?) {
        frame.cropRect = rect
    }
    override fun getFormat() = frame.format
    override fun getHeight() = frame.height
    override fun getWidth() = frame.width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = frame.planes.map { plane ->
        object : ImageProxy.PlaneProxy {
            override fun getRowStride() = plane.rowStride
            override fun getPixelStride() = plane.pixelStride
            override fun getBuffer(): ByteBuffer = plane.buffer
        }
    }.toTypedArray()
    override fun getImageInfo(): ImageInfo = object : ImageInfo {
        override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
        override fun getTimestamp() = frame.timestamp
        override fun getRotationDegrees() = 0
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
    override fun getImage(): Image = frame
}
