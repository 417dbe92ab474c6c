/*
 * Gets the camera provider, builds a preview and a frame-analysis use case, and binds both to the
 * given lifecycle owner. The Camera that bind returns is also kept in camera, so camera can be
 * read only after bind has run.
 */
package app.camera

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

/** Binds the back camera's preview and frame analysis to a lifecycle, and holds the bound camera. */
class CameraBinder(private val context: Context) {
    lateinit var camera: Camera

    fun bind(owner: LifecycleOwner, surfaceProvider: Preview.SurfaceProvider?, analyzer: ImageAnalysis.Analyzer): Camera {
        // get() blocks until the provider is ready.
        val provider = ProcessCameraProvider.getInstance(context).get()
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(surfaceProvider) }
        // Keep-only-latest drops frames that arrive while the analyzer is still busy, so no
        // backlog builds up.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context), analyzer)
        // Clearing earlier use cases first lets bind be called again without adding to those
        // already bound.
        provider.unbindAll()
        camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        return camera
    }

    fun unbind() = ProcessCameraProvider.getInstance(context).get().unbindAll()
}
