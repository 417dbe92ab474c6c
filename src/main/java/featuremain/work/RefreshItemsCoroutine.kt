/*
 * Removes a batch of item codes from the pending list and saves them, with loading and result
 * states sent on two flows. It first signals loading on both flows. Then it drops matching entries
 * by rawValue, persists the batch on the IO dispatcher, and holds the loading state briefly. It
 * can be called directly through run or launched as a coroutine body through invoke.
 */
package featuremain.work

import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import app.result.ErrorResult
import app.result.UiResource.Success as ItemsResult
import app.result.UiResource.Loading as LoadingResult
import featuremain.work.ItemCodeOrderComparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class RefreshItemsCoroutine(private val viewModel: MainViewModel, private val items: ArrayList<ItemCode>) : suspend (CoroutineScope) -> Unit {
    /** As the history's tab sync (TabSyncContinuation) launches it: the body of a coroutine. */
    constructor(viewModel: MainViewModel, items: ArrayList<ItemCode>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, items)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.loadingState.emit(LoadingResult())
        viewModel.getResultEventFlow().emit(LoadingResult())
        var exception: Exception? = null
        try {
            val startTime = System.currentTimeMillis()
            var updated = false

            // Only the first pending entry whose rawValue matches is removed for each item, so
            // duplicates within the pending list survive a single pass.
            items.forEach { itemCode ->
                val indexToRemove = viewModel.pendingItems.indexOfFirst { existing ->
                    val eRaw = existing.rawValue
                    eRaw == itemCode.rawValue
                }
                if (indexToRemove != -1) {
                    viewModel.pendingItems.removeAt(indexToRemove)
                    updated = true
                }
            }

            // Resorting is skipped when nothing was removed or fewer than two entries remain,
            // since the order cannot have changed.
            if (updated) {
                val pendingItems = viewModel.pendingItems
                if (pendingItems.size > 1) {
                    pendingItems.sortWith(ItemCodeOrderComparator())
                }
            }

            withContext(Dispatchers.IO) {
                viewModel.itemCodeRepository.saveItems(items)
            }

            // Keep the loading state visible for a minimum time
            if (System.currentTimeMillis() - startTime < 700) {
                delay(700L)
            }

            viewModel.loadingState.emit(ItemsResult(viewModel.pendingItems.toMutableList()))
            viewModel.getResultEventFlow().emit(ItemsResult(items.size))
        } catch (e: Exception) {
            exception = e
        }

        // Any exception from removal, saving or emitting lands here. Both flows get an
        // ErrorResult, and a null message becomes the text "null".
        if (exception != null) {
            viewModel.loadingState.emit(ErrorResult(exception.message.toString(), viewModel.pendingItems))
            viewModel.getResultEventFlow().emit(ErrorResult(exception.message.toString(), items.size))
        }
    }
}
