package featuremain.work

import app.result.UiResource.Success as ItemsResult
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope

/** Batch scan switched off: the codes collected so far are dropped and the empty list is shown. */
class ResetWorkSuspend(private val viewModel: MainViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingItems.clear()
        // A copy is emitted, so the list the screen holds is not the one cleared or refilled
        // later.
        viewModel.loadingState.emit(ItemsResult(viewModel.pendingItems.toMutableList()))
    }
}
