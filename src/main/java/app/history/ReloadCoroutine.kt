package app.history

import app.search.ScanAction
import kotlinx.coroutines.CoroutineScope

/**
 * After a tab's filter changed, tells the tabs to filter again: NONE is the scanned tab's word for
 * it (SCAN), FILTER the created tab's (CREATE).
 */
class ReloadCoroutine(private val viewModel: HistoryViewModel, private val action: ScanAction) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any action other than SCAN, CREATE included, emits FILTER.
        viewModel.scanAction.emit(if (action == ScanAction.SCAN) ScanAction.NONE else ScanAction.FILTER)
    }
}
