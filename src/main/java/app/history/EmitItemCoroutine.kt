/*
 * Publishes the item code as a Success result on the main view model's uiEvent; the scope argument
 * is not read.
 */
package app.history

import com.elnetra.featuremain.data.ItemCode
import app.result.UiResource.Success as SuccessResult
import kotlinx.coroutines.CoroutineScope

class EmitItemCoroutine(
    private val fragment: HistoryFragment,
    private val itemCode: ItemCode
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mainViewModel.uiEvent.value = SuccessResult(itemCode)
    }
}
