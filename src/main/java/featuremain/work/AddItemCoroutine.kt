/*
 * Adds one item code to the view model's pending list and shows it, unless an entry with the same
 * content is already there. If vibration is enabled it vibrates first. The repository's saved copy
 * is stored, then the list is resorted and published.
 */
package featuremain.work

import android.content.Context
import app.items.data.SaveItemAction
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import app.result.UiResource.Success as ItemsResult
import featuremain.work.ItemCodeDescComparator
import featuremain.work.VibrateCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddItemCoroutine(private val context: Context, private val viewModel: MainViewModel, private val item: ItemCode) {

    suspend fun run() {
        val pendingItems = viewModel.pendingItems
        if (pendingItems.any { ItemCode.isSameContent(it, item) }) return
        if (viewModel.appPreferences.vibrateEnabled) {
            withContext(Dispatchers.Main) { VibrateCoroutine(context).run() }
        }
        // The returned saved item, not the input, goes into the list, so later rawValue matches
        // run against what the repository stored.
        val savedItem = withContext(Dispatchers.IO) { viewModel.itemCodeRepository.save(item) }
        pendingItems.add(savedItem)
        if (pendingItems.size > 1) {
            pendingItems.sortWith(ItemCodeDescComparator())
        }
        // A copy is emitted, so later in-place edits to pendingItems do not change the published
        // value.
        viewModel.loadingState.emit(ItemsResult(pendingItems.toMutableList()))
    }
}
