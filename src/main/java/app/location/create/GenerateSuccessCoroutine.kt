/*
 * Completes a successful generation: it shows a success toast, hides the loading overlay that the
 * generate click showed, and dispatches a RESULT_CREATE event to the shared view model.
 */
package app.location.create

import featuremain.work.ScanResultEvent
import app.loading.hideLoading
import app.dialogs2.ScreenType
import app.util.padToast
import com.elnetra.featuremain.R

internal suspend fun CreateLocationFragment.generateSuccess() {
    context?.padToast(R.string.all_generate_success)
    requireActivity().hideLoading()
    viewModel.dispatchEvent(
        ScanResultEvent(
            ScreenType.RESULT_CREATE,
            true
        )
    )
}
