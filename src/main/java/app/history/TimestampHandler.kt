/*
 * Applies a time chosen in the history filter sheet. Tab 0 stores it as the scan filter and
 * reloads with SCAN; any other tab stores it as the create filter and reloads with CREATE.
 */
package app.history

import androidx.lifecycle.viewModelScope
import app.search.ScanAction
import app.search.ScanScope
import kotlinx.coroutines.launch

class TimestampHandler(private val tab: Int, private val fragment: HistoryFragment) :
    Function3<Long, Boolean, ScanScope, Unit> {
    /**
     * Only the constructor's tab picks the branch; fromScanTab and scope are not read.
     */
    override fun invoke(time: Long, fromScanTab: Boolean, scope: ScanScope) {

        if (tab == 0) {
            // result from the Scan tab filter
            fragment.historyViewModel.scanTimeFilter.value = time
            // The observable filter value and the plain time field both get the time before the
            // reload starts.
            fragment.historyViewModel.scanTime = time
            val viewModel = fragment.historyViewModel
            val action = ScanAction.SCAN
            // The reload runs in viewModelScope, so it is tied to the view model's lifetime, not
            // the fragment's.
            viewModel.viewModelScope.launch(block = ReloadCoroutine(viewModel, action))
        } else {
            // result from the Create tab filter
            fragment.historyViewModel.createTimeFilter.value = time
            fragment.historyViewModel.createTime = time
            val viewModel = fragment.historyViewModel
            val action = ScanAction.CREATE
            viewModel.viewModelScope.launch(block = ReloadCoroutine(viewModel, action))
        }
    }

    /** The filter sheet's call: the same as invoke. */
    fun onFilterApplied(time: Long, fromScanTab: Boolean, scope: ScanScope) = invoke(time, fromScanTab, scope)
}
