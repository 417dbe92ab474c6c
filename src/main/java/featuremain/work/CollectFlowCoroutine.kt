/*
 * Forwards one ContactResult to the view model's navigation flow, suspending until emit returns.
 */
package featuremain.work

import app.search.ContactResult
import com.elnetra.featuremain.ui.MainViewModel

class CollectFlowCoroutine(private val viewModel: MainViewModel, private val flow: ContactResult) {

    suspend fun run() {
        viewModel.getNavigationFlow().emit(flow)
    }
}
