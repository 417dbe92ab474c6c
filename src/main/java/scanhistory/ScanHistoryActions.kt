/*
 * Handles the scan history fragment's flow results and adapter callbacks, with caseId choosing the
 * branch. Case 0 takes history state and case 1 takes scan actions. Cases 2 to 4 pass checked,
 * opened and selection changes to the parent history fragment. Any other id loads the item through
 * the main view model. Every branch returns Unit.
 */
package scanhistory

import extensions.setVisible
import app.result.UiResource
import app.search.ScanAction
import com.elnetra.featuremain.data.ItemCode

class ScanHistoryActions(private val caseId: Int, private val fragment: ScanHistoryBaseFragment) : (Any?) -> Any? {

    override fun invoke(arg0: Any?): Any? {
        val b = fragment
        when (caseId) {
            
            0 /*observeState*/ -> {
                val resource = arg0 as UiResource<*>
                if (resource is UiResource.Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val items = (resource.data as Iterable<ItemCode>).filter { it.isScanCode() }
                    b.filterViewModel.value.apply {
                        this.items = items
                        ids = this.items.map { it.valueType.codeType }.distinct().sorted()
                    }
                    // The empty layout shows exactly when no scan items remain.
                    b.binding.layoutEmpty.setVisible(items.isEmpty())
                    b.itemCodeAdapter.submitList(items.toList())
                }
            }

            1 /*observeState*/ -> {
                val act = arg0 as ScanAction
                when (act) {
                    // NONE resubmits the parent's filtered list; with no parent fragment the call
                    // passes null.
                    ScanAction.NONE -> b.itemCodeAdapter.submitList(b.historyFragment?.filteredItems)
                    ScanAction.DELETED -> {}
                    else -> {}
                }
            }

            2 /*setupViews*/ -> {
                arg0 as ItemCode
                // The toolbar is refreshed only when the adapter has no pending selection.
                if (!b.itemCodeAdapter.pendingSelect) {
                    b.historyFragment?.updateToolbar()
                }
            }

            3 /*setupViews*/ -> {
                val selectedCode = arg0 as ItemCode
                b.historyFragment?.openCode(selectedCode, b.screenType)
            }

            4 /*setupViews*/ -> {
                @Suppress("UNCHECKED_CAST") val selection = arg0 as List<ItemCode>
                b.historyFragment?.updateSelectionTitle(selection)
            }

            else /*setupViews*/ -> {
                val it = arg0 as ItemCode
                b.mainViewModel.value.loadItemCode(it) { }
            }
        }
        return Unit
    }
}
