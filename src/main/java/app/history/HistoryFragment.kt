/*
 * Hosts the scan-history and created-codes tabs in a pager and drives one shared toolbar. The
 * toolbar switches between a title mode and a select mode, with select-all, delete and filter
 * controls. Toolbar state is read from the visible page's SelectableAdapter through
 * HistoryPagerAdapter.getFilterStateAt. The per-tab type filters live in the fragment-scoped
 * HistoryViewModel and are reset when the view is destroyed. observeViewModel routes view-model
 * flows, ad events and navigation events to UiEventHandler and to the toolbar methods.
 */
package app.history

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.builder.loadBannerAd
import app.builder.loadInterstitialAd
import app.builder.loadNativeAd
import app.dialogs.ConfirmDeleteDialog
import app.dialogs.FragmentHistoryBinding
import app.dialogs2.Screen
import extensions.applyClickEffect
import extensions.setThrottledClickListener
import extensions.setVisible
import app.utils.observeEvent
import app.utils.observeFlow
import com.elnetra.featuremain.R
import app.utils.AutoClearedValue
import app.viewbinding.FragmentBindingDelegate
import app.dialogs2.BaseScreenFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import ad.state.FullScreenAdResult
import ad.state.SealedBase

abstract class HistoryFragment :
    BaseScreenFragment(R.layout.fragment_history, 5) {

    /**
     * This is the same storage as currentDialog, which delegates to it through a property
     * reference, so writing either one changes both.
     */
    var deleteDialog: ConfirmDeleteDialog? = null
    /** The confirm dialog as ActionRunner tracks it. */
    var currentDialog by this::deleteDialog
    var historyPagerAdapter by AutoClearedValue<HistoryPagerAdapter>(this)
    override val binding: FragmentHistoryBinding by FragmentBindingDelegate { fragment ->
        FragmentHistoryBinding.bind(fragment.requireView())
    }
    val historyViewModel by viewModels<HistoryViewModel>()
    val sharedViewModel by activityViewModels<MainViewModel>()
    /**
     * mainViewModel, viewModel and sharedViewModel are all the one activity-scoped MainViewModel,
     * shared with other fragments of the same activity.
     */
    val mainViewModel get() = sharedViewModel
    /**
     * Kept as a single instance so that onPause removes exactly the listener that onResume added.
     */
    private val tabSelectedListener = HistoryTabSelectedListener(this)

    override val viewModel get() = sharedViewModel

    override val screenType get() = Screen.HISTORY

    override fun onDestroyView() {
        super.onDestroyView()
        // historyViewModel is scoped to the fragment, not its view, so it outlives a view rebuilt
        // from the back stack. Resetting both filters to 0 makes the new view start unfiltered.
        historyViewModel.mutableCreateDateFlow.value = 0L
        historyViewModel.mutableScanDateFlow.value = 0L
    }

    fun updateSelectIcon() {
        val scanDate = historyViewModel.scanDateFlow.value
        val createDate = historyViewModel.createDateFlow.value

        // Only the visible tab's filter counts. For example, on the scan tab with scanDate 5 the
        // icon is selected even when createDate is 0.
        val enable = when (binding.tabLayout.selectedTabPosition) {
            0 -> scanDate != 0L
            1 -> createDate != 0L
            else -> false
        }
        binding.layoutToolbar.getIvRightThree().isSelected = enable
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so tab changes are handled only while the fragment is resumed.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onResume() {
        super.onResume()
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        observeFlow(historyViewModel.scanDateFlow, UiEventHandler(0, this))
        observeFlow(historyViewModel.createDateFlow, UiEventHandler(2, this))
        // The banner of the place, the end of the back interstitial, and the tab sync's result
        observeFlow(adsManager.uiResources, UiEventHandler(4, this))
        observeFlow(adsManager.events, UiEventHandler(5, this))
        observeFlow(sharedViewModel.getResultEventFlow(), UiEventHandler(3, this))
        observeEvent(sharedViewModel.navigationFlowReadOnly) {
            updateToolbar()
        }
        observeEvent(adsManager.adsReady) {
            loadAds()
        }
        // This is a second observer of the same adsReady event. One observer calls loadAds and the
        // other calls showAds.
        observeEvent(adsManager.adsReady) {
            showAds()
        }
    }

    /**
     * Each call flips select mode on the visible tab's adapter and redraws the toolbar from the
     * new state, so it acts as a toggle rather than a refresh. It runs on the right icon's click
     * and on every navigation event. If that page's fragment does not exist yet, it returns with
     * nothing changed.
     */
    fun updateToolbar() {
        val state = historyPagerAdapter.getFilterStateAt(
            binding.tabLayout.selectedTabPosition
        ) ?: return
        state.toggleSelectMode()
        // Example: entering select mode with nothing chosen shows the close icon, hides the right
        // icon, shows the select-all icon and formats the title with 0.
        val (show, size) = state.isSelectMode to state.selectedItems.size
        binding.layoutToolbar.getIvLeft().setImageResource(
            if (show) R.drawable.ic_close else R.drawable.ic_left
        )
        binding.layoutToolbar.getIvRight().isVisible = !show
        binding.layoutToolbar.getIvRightTwo().setVisible(show)

        if (show) {
            binding.layoutToolbar.getTvTitle().text = getString(
                R.string.format_batch_scan_title_plural, size
            )
        } else {
            binding.layoutToolbar.getTvTitle().text = getString(R.string.all_history)
            // Leaving select mode clears both select-all states and hides delete, so the next
            // entry starts unmarked.
            binding.layoutToolbar.getIvRightTwo().isSelected = false
            binding.layoutToolbar.getIvRightTwo().isActivated = false
            binding.tvDelete.setVisible(false)
        }
    }

    fun showInterstitialOnBack() {
        // Uses the same place name that showAds preloads.
        adsManager.showInterstitial(requireActivity(), "back_history_to_home")
    }

    /** Back: in select mode it only leaves select mode (ActionRunner 1), else goBack. */
    override fun onBackPressed() = ActionRunner(1, this).invoke()

    /** Leaves through the back interstitial; its end (UiEventHandler 5) takes the app home. */
    fun goBack() = showInterstitialOnBack()

    /** Once the back interstitial of placeName has ended (closed, failed or off), then goes on. */
    fun showInterstitialOnBack(event: SealedBase, placeName: String, then: (Int) -> Unit) {
        // Events of other types or for other places are ignored. For a match, then is called with
        // 0.
        if (event is FullScreenAdResult && event.placeName == placeName) then(0)
    }

    override fun setupViews() {
        // childFragmentManager and the view's lifecycle bind the pages to this fragment's view.
        // The fragment itself is handed to both pages as their listener.
        historyPagerAdapter = HistoryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, this@HistoryFragment)
        binding.viewPager.adapter = historyPagerAdapter
        // With only two pages, a limit of 2 keeps both alive, so getFilterStateAt can also find
        // the page that is not shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.setCurrentItem(0, false)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(
                if (position == 0) R.string.scan_history else R.string.all_created_qr_codes_barcodes
            )
        }.attach()

        binding.tabLayout.isLongClickable = false

        binding.apply {
            layoutToolbar.getIvLeft().setThrottledClickListener {
                // Goes through the activity's back dispatcher, the same route as the system back
                // key, instead of calling goBack directly.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            layoutToolbar.getIvRight().setThrottledClickListener {
                updateToolbar()
            }

            layoutToolbar.getIvRightTwo().applyClickEffect()
            // This click is not throttled, unlike the other toolbar buttons.
            layoutToolbar.getIvRightTwo().setOnClickListener {
                val historyFilterState = historyPagerAdapter.getFilterStateAt(
                    binding.tabLayout.selectedTabPosition
                ) ?: return@setOnClickListener

                // The direction of the toggle comes from historyViewModel.isSelectedAll, which
                // updateSelectionTitle sets after every selection change.
                val hasSelectedAll = historyViewModel.isSelectedAll
                if (hasSelectedAll) {
                    historyFilterState.unselectedAll()
                    updateSelectionTitle(historyFilterState.selectedItems)
                } else {
                    historyFilterState.selectedAll()
                    updateSelectionTitle(historyFilterState.selectedItems)
                }
            }

            // ivRightThree is the icon whose selected state updateSelectIcon sets from the active
            // filter.
            layoutToolbar.getIvRightThree().setThrottledClickListener(ActionRunner(3, this@HistoryFragment))

            tvDelete.setThrottledClickListener(ActionRunner(4, this@HistoryFragment))
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Takes the union of system bars, keyboard, display cutout and system overlay insets as
        // one value.
        val windowInsets: Insets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays()
        )
        // The top inset pads the toolbar content, while the sides and bottom pad the root.
        binding.layoutToolbar.setContentPadding(0, windowInsets.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = windowInsets.left,
            end = windowInsets.right,
            bottom = windowInsets.bottom
        )
        // Consuming the insets keeps child views from padding for them a second time.
        return WindowInsetsCompat.CONSUMED
    }

    // A type filter of 0 means no filter: every item of the tab, without duplicates.
    fun getFilteredItems(): ArrayList<ItemCode> {
        // The tab is chosen by the adapter's selectedTab, not by the TabLayout position.
        return if (historyPagerAdapter.selectedTab == 0) {
            if (historyViewModel.date == 0L) {
                // toSet drops equal items and keeps first-seen order, so a list A, B, A yields A,
                // B.
                ArrayList(
                    historyViewModel.itemCodes.filter { it.isScanCode() }.toSet().toList()
                )
            } else {
                // Here date holds a type id. With date 4, only scanItems whose valueType.typeId is
                // 4 remain, and duplicates are kept.
                historyViewModel.scanItems.filter {
                    it.valueType.typeId == historyViewModel.date
                }.let { ArrayList(it) }
            }
        } else {
            if (historyViewModel.createDate == 0L) {
                ArrayList(
                    historyViewModel.itemCodes.filter { !it.isScanCode() }.toSet().toList()
                )
            } else {
                historyViewModel.createItems.filter {
                    it.valueType.typeId == historyViewModel.createDate
                }.let { ArrayList(it) }
            }
        }
    }

    /**
     * The property's JVM getter would otherwise be named getFilteredItems() and clash with the
     * function above. Each read rebuilds the list.
     */
    @get:JvmName("filteredItemsOfTab")
    val filteredItems: ArrayList<ItemCode> get() = getFilteredItems()

    /** Opens the code's result: ProcessCodeCoroutine makes it the current code and tells the activity. */
    fun openCode(itemCode: ItemCode, mode: Screen) {
        // The launch is tied to the fragment's lifecycle, so it is cancelled once the fragment is
        // destroyed, and openCode returns at once.
        lifecycleScope.launch(block = ProcessCodeCoroutine(itemCode, this, mode))
    }

    /**
     * Runs the same work in the caller's coroutine and suspends until it, and any children it
     * starts, have finished.
     */
    suspend fun processClickResult(itemCode: ItemCode, mode: Screen) = coroutineScope {
        ProcessCodeCoroutine(itemCode, this@HistoryFragment, mode).invoke(this)
    }

    fun updateSelectionTitle(selectedFiles: List<ItemCode>) {
        val resTranslate = R.string.format_batch_scan_title_plural
        // The title shows the count even when the page lookup below fails.
        binding.layoutToolbar.getTvTitle().text = getString(resTranslate, selectedFiles.size)
        val state = historyPagerAdapter.getFilterStateAt(
            binding.tabLayout.selectedTabPosition
        ) ?: return
        // Example: 5 items with 2 selected clears select-all, marks the icon activated and sets
        // isSelectedAll to false. With 5 of 5 selected, both flags flip the other way.
        if (state.currentList.size != state.selectedItems.size) {
            binding.layoutToolbar.getIvRightTwo().isSelected = false
            binding.layoutToolbar.getIvRightTwo().isActivated = state.selectedItems.isNotEmpty()
            historyViewModel.isSelectedAll = false
        } else {
            historyViewModel.isSelectedAll = true
            binding.layoutToolbar.getIvRightTwo().isSelected = true
            binding.layoutToolbar.getIvRightTwo().isActivated = false
        }
        // Delete is shown only while at least one item is selected.
        binding.tvDelete.setVisible(selectedFiles.size > 0)
    }

    override fun showAds() {
        // Preloads the native ad, with the layout version as index, and the back interstitial that
        // showInterstitialOnBack shows later.
        adsManager.loadNativeAd(requireActivity(), "history_bottom", index = getLayoutVersion())
        adsManager.loadInterstitialAd(requireActivity(), "back_history_to_home")
    }

    override fun loadAds() {
        // Requests the banner for the same history_bottom place.
        adsManager.loadBannerAd(requireActivity(), "history_bottom")
    }
}
