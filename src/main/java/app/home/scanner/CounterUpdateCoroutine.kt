/*
 * Saves zoom and increments the scan counter. Scans 2, 5, 8 and so on show an ad; others handle
 * the result.
 */
package app.home.scanner


internal fun CameraHomeFragment.updateCounter() {
  viewModel.savedZoomLevel = cameraXManager.zoomLevel
  appPreferences.counter++

  val counter = appPreferences.counter
  if (counter == 2 || counter > 2 && (counter % 3) == 2) {
    adsManager.showAd(requireActivity(), "open_result_code")
  } else {
    handleScanResult()
  }
}
