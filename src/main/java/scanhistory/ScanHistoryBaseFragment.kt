/*
 * Shows the scan history list as a child of a parent history fragment. Both view models are
 * resolved lazily from the parent fragment's store, so this screen shares filter and main state
 * with its parent, and the first access needs the fragment to be attached under a parent.
 * observeViewModel feeds history items and scan actions through ScanHistoryActions into the
 * adapter. setupViews wires the scan button and builds the adapter, whose callbacks mostly reach
 * the parent through historyFragment.
 */
package scanhistory

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs2.Screen
import extensions.setOnSingleClick
import app.utils.collectFlow
import app.utils.collectLatestFlow
import app.history.HistoryFragment
import app.history.HistoryViewModel
import app.result.ScreenViewModel
import app.dialogs2.BaseScreenFragment
import app.utils.AutoClearedValue
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentScanHistoryBinding
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.adapter.ItemCodeAdapter

abstract class ScanHistoryBaseFragment : BaseScreenFragment(
    R.layout.fragment_scan_history, 7
) {

    /**
     * The parent screen used for toolbar, opening, selection and back actions; while it is null
     * those actions are skipped.
     */
    var historyFragment: HistoryFragment? = null
    /**
     * listener reads and writes the same property as historyFragment.
     */
    var listener by this::historyFragment
    var itemCodeAdapter: ItemCodeAdapter by AutoClearedValue(this)
    val filterViewModel: ViewModelLazy<HistoryViewModel>
    val mainViewModel: ViewModelLazy<MainViewModel>

    init {
        // Both view models are shared with the parent fragment
        val filterOwner = lazy(LazyThreadSafetyMode.NONE) {
            // requireParentFragment throws when there is no parent fragment, so the owner is
            // looked up only on first use of a view model.
            ScanHistoryProvider(1, this).invoke() as ViewModelStoreOwner
        }
        filterViewModel = ViewModelLazy(
            HistoryViewModel::class,
            { filterOwner.value.viewModelStore },
            ViewModelFactoryLambda(this, filterOwner, 0),
            ExtrasLambda(filterOwner)
        )
        val mainOwner = lazy(LazyThreadSafetyMode.NONE) {
            ScanHistoryProvider(2, this).invoke() as ViewModelStoreOwner
        }
        mainViewModel = ViewModelLazy(
            MainViewModel::class,
            { mainOwner.value.viewModelStore },
            ViewModelFactoryLambda(this, mainOwner, 1),
            DefaultExtrasLambda(mainOwner)
        )
    }

    override val screenType = Screen.HISTORY_SCAN
    /** Back is the history screen's (ActionRunner 1), not a tab's. */
    override fun shouldHandleBackPress() = false
    override val binding: FragmentScanHistoryBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentScanHistoryBinding.bind(fragment.requireView())
    }
    /**
     * The base class's view model is the shared main view model, resolved on first read.
     */
    override val viewModel: ScreenViewModel
        get() = mainViewModel.value


    override fun observeViewModel() {
        super.observeViewModel()
        val viewModel = filterViewModel.value
        // Each history emission updates the filter model's items and ids, and also the list and
        // empty state.
        collectFlow(this, viewModel.historyItems, ScanHistoryActions(0, this))
        collectLatestFlow(this, filterViewModel.value.scanAction, ScanHistoryActions(1, this))
    }

    private fun setupRecyclerView() {
        // Callback ids 2 to 5 select the matching branch in ScanHistoryActions.
        itemCodeAdapter = ItemCodeAdapter(appExecutors).apply {
            // With stable ids, RecyclerView relies on getItemId returning a unique id for each
            // item.
            setHasStableIds(true)
            onCodeChecked = ScanHistoryActions(2, this@ScanHistoryBaseFragment)
            onCodeSelected = ScanHistoryActions(3, this@ScanHistoryBaseFragment)
            onSelectedFilesChanged = ScanHistoryActions(4, this@ScanHistoryBaseFragment)
            onCodeAction = ScanHistoryActions(5, this@ScanHistoryBaseFragment)
        }
        binding.rcvScanHistory.apply {
            // Fixed size tells RecyclerView that content changes do not alter the list's own size,
            // so item updates skip relayout of the list itself.
            setHasFixedSize(true)
            adapter = itemCodeAdapter
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = null // Disable default item animations
        }
    }

    override fun setupViews() {
        // The scan button runs ScanHistoryProvider case 0, which asks the parent to show its
        // interstitial on back.
        setOnSingleClick(binding.tvScan, ScanHistoryProvider(0, this))
        setupRecyclerView()
    }

    override fun shouldApplyInsets(): Boolean = false

    // Insets are consumed without being applied to this screen
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED
}
