/*
 * Passes a generate status to the receiver callback, if one is present, then starts
 * observeForeverFlow with it in the MainViewModel's viewModelScope without waiting for it.
 */
package app.base

import androidx.lifecycle.viewModelScope
import app.search.Status
import app.state.MatchState
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.launch

suspend fun ((Status) -> Unit)?.generateStateSuspend(generateState: Status, vm: MatchState) {
    this?.invoke(generateState)
    val viewModel = vm.viewModel as MainViewModel
    viewModel.viewModelScope.launch {
        viewModel.observeForeverFlow(generateState)
    }
}
