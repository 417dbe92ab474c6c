/*
 * Shows the user's created history items, leaving out scanned codes, in a list, and passes list
 * events up to the parent screen held in `selectionDialog`. `setupViews` builds the adapter and
 * routes its click, selection and favorite callbacks to that parent or to `MainViewModel`.
 * `observeViewModel` then fills the adapter from `itemsState` and from `FILTER` actions. Both view
 * models are scoped to the parent fragment, so their state is shared with it. The observers use
 * `itemCodeAdapter`, so it has to be assigned before either one emits.
 */
package createhistory

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs2.Screen
import app.history.HistoryFragment
import app.history.HistoryViewModel
import app.result.UiResource.Success as ResultSuccess
import app.result.ScreenViewModel
import app.search.ScanAction
import app.viewbinding.FragmentBindingDelegate
import app.dialogs2.BaseScreenFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentCreateHistoryBinding
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.adapter.ItemCodeAdapter
import app.utils.AutoClearedValue as AdapterDelegate
import kotlinx.coroutines.launch
import app.utils.observeFlow
import app.utils.observeLiveData
import extensions.onClick
import extensions.visibleOrGone

abstract class CreateHistoryFragment : BaseScreenFragment(R.layout.fragment_create_history) {
    /**
     * Every use goes through a safe call, so the callbacks do nothing until a parent assigns this.
     */
    var selectionDialog: HistoryFragment? = null
    /**
     * Reads and writes go through `selectionDialog` itself, so both names share one value.
     */
    var listener by this::selectionDialog
    var itemCodeAdapter: ItemCodeAdapter by AdapterDelegate(this)
    /**
     * `requireParentFragment` throws if this fragment is not nested in another fragment.
     */
    private val historyViewModel: HistoryViewModel by viewModels({ requireParentFragment() })
    private val itemCodeViewModel: MainViewModel by viewModels({ requireParentFragment() })
    override val screenType: Screen get() = Screen.HISTORY_CREATE
    /** Back is the history screen's (ActionRunner 1), not a tab's. */
    override fun shouldHandleBackPress() = false
    override val binding: FragmentCreateHistoryBinding by FragmentBindingDelegate { fragment ->
        FragmentCreateHistoryBinding.bind(fragment.requireView())
    }
    override val viewModel: ScreenViewModel get() = itemCodeViewModel


    override fun observeViewModel() {
        super.observeViewModel()
        historyViewModel.itemsState.observeLiveData(this) { result ->
            if (result is ResultSuccess) {
                // For example, five items with two scanned leave three.
                val sortData = result.data.filterNot { it.isScanCode }
                historyViewModel.items = sortData
                val selectedValues = sortData.map { it.valueType.id }
                // `toSet` keeps the first-seen order, so ids [1, 1, 2] become [1, 2].
                historyViewModel.selectedIds = selectedValues.toSet().toList()
                binding.layoutEmpty.visibleOrGone(sortData.isEmpty())
                // The adapter gets a copy rather than the list stored in the view model.
                itemCodeAdapter.submitList(sortData.toMutableList())
            }
        }

        observeFlow(historyViewModel.scanActions) {
            when (it) {
                ScanAction.FILTER -> {
                    // If `selectionDialog` is null, null is submitted instead of a list.
                    itemCodeAdapter.submitList(selectionDialog?.filteredItems)
                }

                ScanAction.SCAN_IMAGE -> Unit
                else -> Unit
            }
        }
    }


    override fun setupViews() {
        binding.tvScan.onClick {
            selectionDialog?.showInterstitialOnBack()
        }
        val adapter = ItemCodeAdapter(appExecutors)
        adapter.setHasStableIds(true)
        adapter.onSelectionChanged = {
            if (itemCodeAdapter.selectionMode.not()) {
                selectionDialog?.updateToolbar()
            }
        }
        adapter.onItemClick = { itemCode ->
            selectionDialog?.let { dialog ->
                dialog.lifecycleScope.launch {
                    dialog.processClickResult(itemCode, screenType)
                }
            }
        }
        adapter.onSelectionUpdated = { data ->
            selectionDialog?.updateSelectionTitle(data)
        }
        adapter.onFavoriteClick = {
            itemCodeViewModel.loadItemCode(it) {}
        }
        itemCodeAdapter = adapter
        binding.rcvCreateHistory.apply {
            setHasFixedSize(true)
            this.adapter = itemCodeAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // With no animator, list changes show without item animations.
            itemAnimator = null
        }
    }

    val isHeaderVisible: Boolean
        get() = false

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // All insets are reported as consumed, whatever the input.
        return WindowInsetsCompat.CONSUMED
    }

}
