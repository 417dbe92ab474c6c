package app.base

import androidx.lifecycle.viewModelScope
import app.model.GenerateState
import app.result.ScreenViewModel
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.launch

/**
 * A null receiver skips the local callback, but the state is still pushed to the view model.
 */
suspend fun ((GenerateState) -> Unit)?.generateStateSuspend(generateState: GenerateState, vm: ScreenViewModel) {
    this?.invoke(generateState)
    val viewModel = vm.viewModel as MainViewModel
    // Launched in viewModelScope, so the work continues after the caller's scope is cancelled and
    // the function returns without waiting.
    viewModel.viewModelScope.launch {
        viewModel.observeForeverFlow(generateState)
    }
}
