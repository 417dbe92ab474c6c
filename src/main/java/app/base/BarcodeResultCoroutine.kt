/*
 * Reacts to a barcode-creation status. Completion bumps a counter and starts saving on an IO
 * coroutine. An error hides the loading indicator and shows a toast. In-progress does nothing.
 */
package app.base

import app.util.showToast
import app.loading.LoadingUtils
import com.elnetra.featuremain.R
import app.search.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun BaseQrCodeFragment.barcodeResultCoroutine(result: Status) {
    when (result) {
        is Status.InProgress -> {
        }

        is Status.Complete -> {
            delay(300)
            // The count rises here, before the launched save runs, so it goes up whether or not
            // the save finishes.
            appPreferences.createCount = appPreferences.createCount + 1
            CoroutineScope(Dispatchers.IO).launch {
                createBarcodeCoroutine()
            }
        }

        is Status.Error -> {
            LoadingUtils.hideLoading(requireActivity())
            context?.showToast(R.string.error_format_create_barcode)
        }
    }
}
