package app.history

import kotlinx.coroutines.CoroutineScope

/**
 * What the history screen's confirm dialog runs (ActionRunner 0): deletes the codes selected in the
 * visible tab and leaves select mode.
 */
class ConfirmedActionCoroutine(private val fragment: HistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When no tab state exists at the selected position, nothing is deleted and the open
        // dialog stays recorded.
        val page = fragment.historyPagerAdapter.getFilterStateAt(fragment.binding.tabLayout.selectedTabPosition) ?: return
        fragment.currentDialog = null
        fragment.historyViewModel.delete(page.selectedItems)
        fragment.updateToolbar()
    }
}
