package app.search

import androidx.camera.core.ImageProxy

/** What the home screen's camera reports: a frame to analyse, or the camera closed. */
sealed class CameraState {
    /**
     * An object, so every Closed is the same instance. It carries no frame.
     */
    object Closed : CameraState()

    /** A frame from the analysis use case; whoever takes it closes it, which lets the next come. */
    class ImageAvailable(val imageProxy: ImageProxy?) : CameraState()
}
