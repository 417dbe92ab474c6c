/*
 * Runs one history-screen action, chosen by the id given at construction, and acts as a
 * no-argument callback. Any id outside 0 to 3 shows a confirm dialog whose dismissal callback is
 * an id-0 runner, so closing that dialog launches ConfirmedActionCoroutine. Id 3 opens the filter
 * sheet with a TimestampHandler for the same tab.
 */
package app.history

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.dialogs2.BaseSizedDialogFragment as BaseDialog
import app.dialogs.ConfirmDeleteDialog as ConfirmDialog
import app.search.ScanScope
import app.history.FilterBottomSheet as HistoryFilterDialog
import kotlinx.coroutines.launch

// id selects which of the history screen's actions this instance runs
class ActionRunner(private val id: Int, private val fragment: HistoryFragment) :
    Function0<Unit> {
    override fun invoke() {
        when (id) {
            0 -> {
                fragment.lifecycleScope.launch(block = ConfirmedActionCoroutine(fragment))
            }
            1 -> {
                // If the adapter has no filter state for the selected tab, back does nothing.
                val actionConfig = fragment.historyPagerAdapter.getFilterStateAt(fragment.binding.tabLayout.selectedTabPosition)
                    ?: return
                if (actionConfig.isSelectMode) fragment.updateToolbar()
                else fragment.goBack()
            }
            2 -> {
                fragment.updateToolbar()
            }
            3 -> {
                val tab = fragment.historyPagerAdapter.selectedTab
                // Tab 0 takes the scan filter and items, and any other tab takes the create ones.
                // For example, tab 1 gives createTimeFilter, createItems, fromScanTab false and
                // ONLY_CREATED.
                val (time, types) = if (tab == 0) {
                    Pair(fragment.historyViewModel.scanTimeFilter.value, fragment.historyViewModel.scanItems)
                } else {
                    Pair(fragment.historyViewModel.createTimeFilter.value, fragment.historyViewModel.createItems)
                }
                val fromScanTab = tab == 0
                val scope = if (tab == 0) ScanScope.ONLY_SCANNED else ScanScope.ONLY_CREATED
                val dialog = HistoryFilterDialog()
                dialog.typeFilter = time
                dialog.currentList = types
                dialog.isFromScanTab = fromScanTab
                dialog.filterState = scope
                dialog.listener = TimestampHandler(tab, fragment)
                dialog.show(fragment.childFragmentManager, HistoryFilterDialog::class.simpleName)
            }
            else -> {
                // Only one dialog is tracked. The previous one is dismissed, any exception thrown
                // is ignored, and the field is cleared either way.
                val previous = fragment.currentDialog
                if (previous != null) {
                    try {
                        previous.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        // a failed dismissal is ignored
                    }
                    fragment.currentDialog = null
                }
                val dialog = ConfirmDialog()
                dialog.dismissCallback = ActionRunner(0, fragment)
                fragment.currentDialog = dialog
                val childFragmentManager: FragmentManager = fragment.childFragmentManager
                // commitAllowingStateLoss does not throw if the fragment's state is already saved.
                // The tag is BaseDialog's simple name, not ConfirmDialog's.
                childFragmentManager.beginTransaction()
                    .add(dialog, BaseDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}
