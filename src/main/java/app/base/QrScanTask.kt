/*
 * Generates a QR code for the result key through MatchState. Its status updates go to
 * ScannerActionHandler type 3.
 */
package app.base

import app.state.MatchState

internal suspend fun BaseQrCodeFragment.qrScanTask() {
    MatchState(requireContext(), viewModel).generate(
        getResultKey(), "QR_CODE", true, ScannerActionHandler(this, 3)
    )
}
