package app.barcode

import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import com.google.android.gms.tasks.OnFailureListener

/** The picture's scan failed: where the scan resets on failure, the screen is told of the error. */
class BarcodeFailureListener(private val resetOnFail: Boolean, private val viewModel: MainViewModel) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Without resetOnFail a failure does nothing: isBusy stays set and the screen hears no
        // error.
        if (resetOnFail) {
            viewModel.isBusy = false
            viewModel.sendEvent(UiEvent.ScanError.INSTANCE)
        }
    }
}
