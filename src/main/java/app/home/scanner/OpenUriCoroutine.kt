/*
 * Forwards the URI as a string, with fragment context and settings, to `loadImagesFromUris`.
 */
package app.home.scanner

import android.net.Uri
import app.barcode.ExternalIntents.loadImagesFromUris

internal suspend fun CameraHomeFragment.openUri(uri: Uri) {
  loadImagesFromUris(requireContext(), appPreferences, viewModel, requireActivity(), uri.toString(), remoteConfig, true)
}
