/*
 * Handles three callbacks for the image scan screen, picked by a mode number. Mode 0 checks ad
 * events and goes on only for this screen's full-screen ad place. Mode 1 takes a picked image URI.
 * Any other mode reinitialises the shared view model.
 */
package app.home.scanner

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import ad.state.SealedBase as UiResource
import kotlinx.coroutines.launch

class ImageScanCallback(private val cornerRadius: ImageScanFragment, private val centerHorizontalText: Int) : (Any) -> Unit {
    override fun invoke(input: Any) {
        val fragment = cornerRadius
        when (centerHorizontalText) {
            0 -> {
                val uiResource = input as UiResource
                // Only a FullScreenAdResult for this exact place reaches mode 2, with Unit as its
                // input.
                fragment.observeResource(uiResource, "back_image_scan_to_home", ImageScanCallback(fragment, 2))
            }
            1 -> {
                // Gallery picker
                val uri = input as Uri
                fragment.lifecycleScope.launch { processUri(fragment, uri) }
                // The text is cleared right after the launch call returns, without waiting for
                // processUri to finish.
                fragment.activityViewModel.value.currentText = ""
            }
            else -> {
                fragment.activityViewModel.value.onInitialize()
            }
        }
    }
}
