package app.home.scanner

import android.net.Uri
import app.barcode.ExternalIntents

/**
 * Hands the picked image [uri] to the image loader.
 */
suspend fun processUri(fragment: ImageScanFragment, uri: Uri) {
    // The URI goes in as a string, with the final flag always false.
    ExternalIntents.loadImagesFromUris(
        fragment.requireContext(),
        fragment.appPreferences,
        fragment.activityViewModel.value,
        fragment.requireActivity(),
        uri.toString(),
        fragment.uiState,
        false
    )
}
