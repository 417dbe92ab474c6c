package app.barcode

import app.dialogs2.ScreenType
import app.preferences.AppPreferences
import com.elnetra.featuremain.ui.MainViewModel
import featuremain.work.ScanResultEvent
import scan.ScanOrigin

/** The picture's code is saved: the reading ends, the results opened are counted and this one opens. */
class ScanResultUiCoroutine(private val viewModel: MainViewModel, private val prefs: AppPreferences) {
    suspend fun run() {
        viewModel.isBusy = false
        // The count goes up before the event, so it already includes the result that opens.
        prefs.resultCount = prefs.resultCount + 1
        viewModel.sendEvent(ScanResultEvent(ScreenType.RESULT_SCAN, origin = ScanOrigin.ScanResultType))
    }
}
