package camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.Preview
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraBinder
import app.search.CameraState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The home screen's camera: binds it through CameraBinder, hands its frames on as CameraState, and
 * keeps the zoom and torch the screen sets. The zoom bar has ten steps per unit of zoom, offset by
 * one step: progress p is the ratio (step + p) / 10, where a step is the camera's maximum zoom.
 */
class CameraXManager(context: Context) {
    private val binder = CameraBinder(context)
    /**
     * No replay: a collector gets only states emitted after it subscribes; the spare slot lets
     * tryEmit succeed without suspending.
     */
    private val states = MutableSharedFlow<CameraState>(extraBufferCapacity = 1)

    @JvmField
    var zoomRatio = 1.0f
    var torchOn = false

    val cameraStates: SharedFlow<CameraState> get() = states
    val camera: Camera get() = binder.camera
    /**
     * With a maximum zoom of 8, ratio 1.0 is progress 2 and ratio 2.5 is progress 17.
     */
    val step: Float get() = maxZoom()

    /** The zoom bar's progress for the current ratio. */
    val zoomLevel: Int get() = (zoomRatio * 10 - step).toInt().coerceAtLeast(0)

    fun getBinder(): CameraBinder = binder

    /**
     * 1.0 when the camera is not bound yet or has no zoom state.
     */
    fun maxZoom(): Float = runCatching { camera.cameraInfo.zoomState.value?.maxZoomRatio }.getOrNull() ?: 1.0f

    /** How many units of zoom the bar spans. */
    fun count(): Float = maxZoom()

    fun bind(owner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider?): Camera =
        binder.bind(owner, surfaceProvider) { frame ->
            // A frame no one takes is closed at once, or the camera would hold back the next.
            if (states.subscriptionCount.value == 0 || !states.tryEmit(CameraState.ImageAvailable(frame))) frame.close()
        }

    fun unbind() {
        binder.unbind()
        // With no collector, Closed is dropped.
        states.tryEmit(CameraState.Closed)
    }
}
