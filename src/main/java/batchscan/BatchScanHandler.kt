/*
 * Routes each callback from the batch-scan fragment to one action picked by kind, casting the
 * untyped argument to what that action expects. The actions are loading an item code,
 * reinitializing the view model, and rendering the loaded list with the loading overlay. Others
 * pass an action resource to handleAdLoadEvent, refresh the toolbar, save and publish a picked
 * scan result, or show the selection in the toolbar. A wrong argument type for a kind fails with
 * ClassCastException.
 */
package batchscan

import ad.state.SealedBase as ActionResource
import app.barcode.QueryFunction
import app.loading.LoadingUtils
import featuremain.work.ScanResultEvent
import app.util.launchInViewLifecycleDefault as launchOnLifecycle
import com.elnetra.featuremain.R
import app.result.ErrorResult
import app.result.ScreenViewModel
import app.result.UiResource.Success
import app.result.UiResource
import app.state.MatchState
import scan.ScanOrigin
import app.dialogs2.ScreenType
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchScanHandler(private val fragment: BatchScanFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(r: Any?) {
        when (kind) {
            0 -> {
                val itemCode = r as ItemCode
                // Kind 0 loads the given item code through the view model with QueryFunction(6).
                fragment.viewModel.loadItemCode(itemCode, QueryFunction(6))
            }
            1 -> {
                val viewModel = fragment.viewModel
                ScreenViewModel.initialCount
                viewModel.onInitialize()
            }
            2 -> {
                val uiResource = r as UiResource<*>

                // Only Loading, Success and ErrorResult are handled; any other UiResource leaves
                // the screen unchanged.
                when (uiResource) {
                    is UiResource.Loading -> {
                        val activity = fragment.requireActivity()
                        LoadingUtils.showLoading(activity)
                    }
                    is Success<*> -> {
                        val activity = fragment.requireActivity()
                        LoadingUtils.hideLoading(activity)
                        @Suppress("UNCHECKED_CAST")
                        val items = uiResource.data as List<ItemCode>
                        if (items.isEmpty()) {
                            // navigateBack does not end this branch: the title and list below are
                            // still set, with a count of 0.
                            fragment.navigateBack()
                        }
                        fragment.binding.layoutToolbar.tvTitle.text =
                            fragment.getString(R.string.format_batch_scan_title, items.size)
                        fragment.binding.layoutToolbar.ivRightTwo.isActivated = false
                        // toMutableList submits a new list, so the adapter gets its own copy
                        // rather than the resource's list.
                        fragment.adapter.submitList(items.toMutableList())
                    }
                    is ErrorResult -> {
                        val activity = fragment.requireActivity()
                        LoadingUtils.hideLoading(activity)
                    }
                }
            }
            3 -> {
                val uiResource = r as ActionResource
                fragment.handleAdLoadEvent(
                    uiResource,
                    "back_batch_scan_to_home",
                    BatchScanHandler(fragment, 1)
                )
            }
            4 -> {
                // Kind 4 ignores its argument and refreshes the toolbar only outside multi-choice
                // mode.
                if (!fragment.adapter.isMultiChoice) {
                    fragment.updateToolbar()
                }
            }
            5 -> {
                val itemCode = r as ItemCode
                fragment.launchOnLifecycle {
                    // Result generation runs on the IO dispatcher; withContext suspends until it
                    // finishes, so scanResult below is set only afterwards.
                    withContext(Dispatchers.IO) {
                        val codeType = CodeType.fromFormat(itemCode.valueFormat)
                        val context = fragment.requireContext()
                        val resultHandler = MatchState(context, fragment.viewModel)
                        val rawValue = itemCode.rawValue
                        val formatName = CodeType.nameOf(codeType?.id)
                        // True when the format is unrecognized (codeType null) or is DATA_MATRIX
                        // or AZTEC; any other recognized type passes false.
                        val isSquareCode = codeType == null ||
                            codeType is CodeType.DATA_MATRIX ||
                            codeType is CodeType.AZTEC
                        resultHandler.generated(rawValue, formatName, isSquareCode)
                    }
                    val viewModel = fragment.viewModel
                    viewModel.scanResult.value = Success(itemCode)
                    // Publishes the event once scanResult holds the item, tagged with the
                    // batch-scan screen and origin.
                    fragment.viewModel.postScanResult(
                        ScanResultEvent(ScreenType.BATCH_SCAN, origin = ScanOrigin.Batch)
                    )
                }
            }
            else -> {
                val element = r as List<*>
                // The argument's size alone drives the plural title and delete visibility; for
                // example, 3 elements give a title formatted with 3 and a visible delete action.
                val size = element.size
                val tvTitle = fragment.binding.layoutToolbar.tvTitle
                tvTitle.text = fragment.getString(R.string.format_batch_scan_title_plural, size)
                val adapter = fragment.adapter
                // The select-all icon is selected only when every item in the list is selected;
                // it is activated whenever at least one item is selected, so the next tap clears.
                if (adapter.currentList.size != adapter.selectedItems.size) {
                    fragment.binding.layoutToolbar.ivRightTwo.setSelected(false)
                    fragment.binding.layoutToolbar.ivRightTwo.isActivated = !fragment.adapter.selectedItems.isEmpty()
                } else {
                    fragment.binding.layoutToolbar.ivRightTwo.setSelected(true)
                    fragment.binding.layoutToolbar.ivRightTwo.isActivated = true
                }
                fragment.setDeleteVisibility(size > 0)
            }
        }
    }
}
