/*
 * Flips the favorite flag of one item code through the repository and spreads the result to the
 * view model. The result is written to the current item code, to the matching pending entry if one
 * shares its rawValue, and to the caller's callback. The pending list is resorted and re-emitted
 * only when such a match exists.
 */
package featuremain.work

import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import app.result.UiResource.Success as ItemsResult
import app.result.UiResource.Loading as LoadingResult
import featuremain.work.ItemCodeRankComparator as ToggleItemOrderComparator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleItemCoroutine(private val viewModel: MainViewModel, private val item: ItemCode, private val onResult: (Boolean) -> Any?) {

    suspend fun run() {
        val enabled = withContext(Dispatchers.IO) {
            viewModel.itemCodeRepository.toggleItem(item)
        }
        val current = viewModel.getCurrentItemCode()
        current.favorite = enabled

        val pendingItems = viewModel.pendingItems
        if (pendingItems.isNotEmpty()) {
            val indexToMatch = pendingItems.indexOfFirst { pending ->
                val pendingRaw = pending.rawValue
                pendingRaw == item.rawValue
            }
            if (indexToMatch != -1) {
                viewModel.loadingState.emit(LoadingResult())
                // The flag is set on the pending list's own object before sorting, so the
                // comparator sees the new value.
                pendingItems.getOrNull(indexToMatch)?.favorite = enabled

                if (pendingItems.size > 1) {
                    pendingItems.sortWith(ToggleItemOrderComparator())
                }
                viewModel.loadingState.emit(ItemsResult(pendingItems.toMutableList()))
            }
        }

        // The callback runs before currentItemState is updated, so it still sees the previous
        // state value.
        onResult(enabled)
        viewModel.currentItemState.value = ItemsResult(current)
    }
}
