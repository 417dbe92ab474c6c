/*
 * Runs a list screen of scanned codes with a selection mode: a long press enters it, later taps
 * select rows or open a code, and each change goes through updateToolbar. updateToolbar swaps the
 * toolbar icons and title and resets the delete and done state. Subclasses decide the done button
 * through two abstract hooks. Loading state, ad events and a one-time ads-ready signal come from
 * the shared view model and the ads manager. Every handler reaches the list through
 * itemCodeAdapter, which is only assigned in setupViews.
 */
package batchscan

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.ConfirmDeleteDialog
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentBatchScanBinding
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.adapter.ItemCodeAdapter
import dagger.hilt.android.components.FragmentComponent
import app.utils.AutoClearedValue as PropertyDelegate
import app.builder.trackEvent
import extensions.onClick
import extensions.setVisible
import extensions.show
import app.utils.observe
import app.utils.observeOnce
import app.dialogs2.Screen
import app.dialogs2.BaseScreenFragment
import androidx.lifecycle.asLiveData
import app.builder.navigate
import app.barcode.ExternalIntents
import app.result.UiResource
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featuremain.data.ItemCode

abstract class BatchScanFragment : BaseScreenFragment(R.layout.fragment_batch_scan, 0) {

    lateinit var component: FragmentComponent

    /**
     * Scoped to the host activity, so fragments of that activity share one MainViewModel.
     */
    override val viewModel: MainViewModel by activityViewModels()

    /**
     * Bound from requireView(), so binding works only while the fragment's view exists.
     */
    override val binding: FragmentBatchScanBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentBatchScanBinding.bind(fragment.requireView())
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Combining the types gives, for each side, the largest inset among system bars, keyboard,
        // cutout and overlays.
        val inset = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or
                WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemOverlays()
        )

        // The toolbar takes the top inset, the root keeps the sides and the bottom.
        binding.layoutToolbar.setContentPadding(0, inset.top, 0, 0)

        binding.root.updatePaddingRelative(
            start = inset.left,
            bottom = inset.bottom,
            end = inset.right,
        )

        // Returning CONSUMED keeps child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    var itemCodeAdapter: ItemCodeAdapter by PropertyDelegate(this)

    /** The list's adapter and the ads manager, as the batch handlers name them. */
    val adapter: ItemCodeAdapter get() = itemCodeAdapter
    val adsTracker get() = adsManager

    /** Opens the code's result screen. */
    fun navigateItem(item: ItemCode) = BatchScanHandler(this, 5)(item)

    /** The row's star: the code's favourite is switched. */
    fun showItemOptions(item: ItemCode) = BatchScanHandler(this, 0)(item)

    /** Copies the contents of the selected codes, one a line. */
    fun copyCodeClick() =
        ExternalIntents.copyToClipboard(requireContext(), itemCodeAdapter.selectedItems.joinToString("\n") { it.rawValue })

    /** Shares the contents of the listed codes, one a line. */
    fun shareCodesClick() =
        ExternalIntents.shareText(requireContext(), itemCodeAdapter.currentList.joinToString("\n") { it.rawValue })

    override fun setupViews() {
        binding.layoutToolbar.apply {
            ivLeft.onClick {
                // In selection mode the left icon shows a close glyph (see updateToolbar), so it
                // leaves selection instead of going back.
                if (itemCodeAdapter.selectionModeEnabled) {
                    itemCodeAdapter.disableSelection()
                    updateToolbar()
                }
                else {
                    viewModel.requestPreviousDestination()
                }
            }
            // Copies only the selected codes in selection mode, otherwise shares every code in the
            // list.
            ivRight.onClick {
                if (itemCodeAdapter.selectionModeEnabled) {
                    copyCodeClick()
                }
                else {
                    shareCodesClick()
                }
            }
            // updateToolbar later sets this icon's visibility from the selection mode.
            ivRightTwo.show()
            ivRightTwo.setOnClickListener {
                if (itemCodeAdapter.selectionModeEnabled) {
                    // The select-all icon flips its own activated state, for example inactive
                    // becomes selected and activated (true). The new value then goes to the
                    // adapter and the delete and done controls.
                    val results = !binding.layoutToolbar.ivRightTwo.isActivated
                    binding.layoutToolbar.ivRightTwo.apply {
                        isSelected = results
                        isActivated = results
                    }
                    itemCodeAdapter.setBinaryState(binaryState = results)

                    setDeleteVisibility(results)
                }
            }
        }
        binding.tvDelete.onClick {
            // The dialog is tagged with its class's simple name in the child fragment manager.
            ConfirmDeleteDialog().show(childFragmentManager,
                ConfirmDeleteDialog::class.java.simpleName)
        }

        // The delete row starts hidden, so the done state starts false before the subclass wires
        // its click.
        setDoneButton(false)

        setupDoneButton()

        itemCodeAdapter = ItemCodeAdapter(appExecutors).also {
            // setHasStableIds must run before the adapter is set on the RecyclerView, because
            // RecyclerView throws once observers are registered.
            it.setHasStableIds(true)
            // The first long press both enables selection and selects the pressed row, so the
            // toolbar shows one selected code.
            it.onItemLongClick = { item ->
                itemCodeAdapter.enableSelection()
                itemCodeAdapter.select(item)
                updateToolbar()
            }
            // Outside selection mode a tap opens the code instead of selecting it.
            it.onItemClick = { item ->
                if (itemCodeAdapter.selectionModeEnabled) {
                    itemCodeAdapter.select(item)
                    updateToolbar()
                }
                else {
                    navigateItem(item)
                }
            }
            // Both selection callbacks are wired: one refreshes the toolbar, the other goes to a
            // handler.
            it.onSelectionChanged = { updateToolbar() }
            it.onItemMenuClick = { item -> showItemOptions(item) }
            it.onSelectionUpdated = BatchScanHandler(this, 6)
        }

        binding.rcvBatchScan.apply {
            setHasFixedSize(true)
            adapter = itemCodeAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, rows change without animation.
            itemAnimator = null
        }
    }

    abstract fun setupDoneButton()

    /**
     * Delete and done always share one flag here.
     */
    fun setDeleteVisibility(results: Boolean) {
        binding.tvDelete.setVisible(results)
        setDoneButton(results)
    }

    abstract fun setDoneButton(results: Boolean)

    override fun observeViewModel() {
        super.observeViewModel()
        // The right icon is disabled only while the state is Loading and enabled for any other
        // state.
        observe(viewModel.loadingState) { loadingState ->
            binding.layoutToolbar.ivRight.isEnabled = loadingState !is UiResource.Loading
            BatchScanHandler(this, 2)(loadingState)
        }
        // The end of the back interstitial takes the app back
        observe(adsManager.events, BatchScanHandler(this, 3))
        // Ad readiness is read once: true adds the native ad to the list, false removes it.
        observeOnce(adsTracker.adsReady.asLiveData()) { results ->
            if (results) {
                itemCodeAdapter.showNativeAd()
            }
            else {
                itemCodeAdapter.removeNativeAd()
            }
        }
    }

    override val screenType: Screen = Screen.BATCH_SCAN

    override fun onBackPressed() {
        // Both back paths pass the same key to the ads manager: this one through navigate,
        // navigateBack through trackEvent.
        adsTracker.navigate(requireActivity(), "back_batch_scan_to_home")
    }

    fun navigateBack() {
        adsTracker.trackEvent(requireActivity(), "back_batch_scan_to_home")
    }

    /**
     * For example, with three codes selected the left icon becomes close, the right icon is gone,
     * select-all shows, and the title uses the plural format with 3. Outside selection, the back
     * arrow returns and the title counts itemCount.
     */
    fun updateToolbar() {
        itemCodeAdapter.updateView()

        val selectionMode = itemCodeAdapter.selectionModeEnabled

        binding.layoutToolbar.apply {
            this.ivLeft.setImageResource(
                if (selectionMode)
                    R.drawable.ic_close
                else
                    R.drawable.ic_left
            )

            ivRight.visibility = if (selectionMode) View.GONE else View.VISIBLE
            ivRightTwo.setVisible(selectionMode)

            tvTitle.text =
                if (selectionMode) getString(
                    R.string.format_batch_scan_title_plural, itemCodeAdapter.selectedItems.size
                )
                else getString(R.string.format_batch_scan_title, itemCodeAdapter.itemCount)

            // Leaving selection clears the select-all toggle, so the next selection starts
            // unchecked.
            if (!selectionMode) {
                ivRightTwo.apply {
                    isSelected = false
                    isActivated = false
                }
                // selectionMode is false here, so this hides delete and passes false to
                // setDoneButton.
                setDeleteVisibility(selectionMode)

            }
        }
    }
}
