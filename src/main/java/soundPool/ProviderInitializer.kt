package soundPool

import androidx.camera.core.ImageProxy
import app.home.scanner.CameraHomeFragment

/**
 * The camera screen's scanner failure (kind 16): the frame is given back and the next one is
 * scanned.
 */
class ProviderInitializer(private val kind: Int, private val fragment: CameraHomeFragment, private val imageProxy: ImageProxy?) {
    fun invoke(error: Exception) {
        // Cleared so the next frame is scanned; closing the proxy lets the camera deliver it.
        fragment.processing = false
        imageProxy?.close()
    }
}
