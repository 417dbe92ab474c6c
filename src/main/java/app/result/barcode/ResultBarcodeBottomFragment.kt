/*
 * Shows the result screen for a scanned product or book code, with share, copy, web and shop
 * search, favorite and ad slots. Observed view-model state and ad events go to
 * ResultUiActionHandler by index, and view clicks go to ResultClickActionHandler by index. Both
 * handlers call back into this fragment's public methods. Subclasses only decide how the image row
 * and its hide button look and act, through bindItemView and bindItemClick, which run after each
 * successful item load.
 */
package app.result.barcode

import app.builder.loadBanner
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import app.animation.PressScaleAnimator
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import databinding.FragmentResultBarcodeBottomBinding
import app.dialogs.ResultGuideDialog
import app.click.ClickAction as ActionClickListener
import extensions.onClickDebounce
import com.elnetra.featuremain.R
import app.utils.observe
import app.utils.observeEvent
import app.dialogs2.BaseScreenFragment
import app.search.SearchEngine
import app.dialogs2.ScreenType
import scan.ScanOrigin
import app.builder.AdsHelper
import app.viewbinding.FragmentBindingDelegate

abstract class ResultBarcodeBottomFragment : BaseScreenFragment(R.layout.fragment_result_barcode_bottom, 13) {

    /**
     * Holds the guide dialog last added, so a later showing can dismiss it first.
     */
    private var dialog: ResultGuideDialog? = null
    /**
     * Builds the binding from the already inflated view, so it can be read only while the view
     * exists.
     */
    override val binding: FragmentResultBarcodeBottomBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentResultBarcodeBottomBinding.bind(fragment.requireView())
    }
    /**
     * Scoped to the hosting activity, so this screen shares item and state with that activity's
     * other screens.
     */
    override val viewModel: MainViewModel by activityViewModels()

    override val screenType: ScreenType = ScreenType.RESULT_SCAN

    override fun setupViews() {
        val engineName = getString(SearchEngine.Lookup.find().labelRes)
        binding.tvSearchWeb.text = String.format(getString(R.string.result_search_web_new), engineName)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each stream goes to its own handler index: 0 for item state, 4 for image status, 5 for
        // ad load events and 6 for ad UI resources.
        observe(viewModel.itemCodeStateReadOnly, ResultUiActionHandler(this, 0))
        observe(viewModel.errorStateReadOnly, ResultUiActionHandler(this, 4))
        observeEvent(adsManager.events, ResultUiActionHandler(this, 5))
        observeEvent(adsManager.uiResources, ResultUiActionHandler(this, 6))
    }

    override fun loadAds() {
        adsManager.showAd(requireActivity(), "result_code_center", index = getLayoutVersion())
        adsManager.showAd(requireActivity(), "result_code_bottom", index = getLayoutVersion())
        // Back ads are preloaded under the same keys and count rules that onBackPressed uses when
        // it shows them as interstitials.
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                if (domainHolder().getCount() > 1) {
                    adsManager.loadBanner(requireActivity(), "back_result_code_to_history")
                }
            }
            is ScanOrigin.ScanResultType -> {
                val count = domainHolder().getCount()
                // Example: counts 1, 5, 7 and 9 qualify, while 2, 3, 4, 6 and 8 do not.
                if (count == 1 || (count > 4 && count % 2 != 0)) {
                    adsManager.loadBanner(requireActivity(), "back_result_code")
                }
            }
            else -> {
                /* no-op */
            }
        }
    }

    override fun hideAds() {
        adsManager.hideBanner(requireActivity(), "result_code_center")
        adsManager.hideBanner(requireActivity(), "result_code_bottom")
    }

    override fun onBackPressed() {
        // When an interstitial is shown, super.onBackPressed is not called here. Handler index 5
        // passes handleAdLoadEvent a follow-up that calls viewModel.onInitialize for these keys.
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                if (domainHolder().getCount() > 1) {
                    adsManager.showInterstitial(requireActivity(), "back_result_code_to_history")
                } else super.onBackPressed()
            }
            is ScanOrigin.ScanResultType -> {
                val count = domainHolder().getCount()
                if (count == 1 || (count > 4 && count % 2 != 0)) {
                    adsManager.showInterstitial(requireActivity(), "back_result_code")
                } else {
                    // Back navigates in both branches. Only a non-premium user with no network
                    // also gets UiEvent.ShowAd(false).
                    if (BaseApp.isPremium || domainHolder().isNetworkOn()) super.onBackPressed()
                    else {
                        super.onBackPressed()
                        viewModel.dispatchEvent(UiEvent.ShowAd(false))
                    }
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    //region UI Components

    override fun setupListeners() {
        // Indexes map to ResultClickActionHandler: 1 is back, 2 is reload with a star update, 3
        // share, 4 copy, 5 web search and 6 Amazon.
        binding.toolbar.getIvLeft().onClickDebounce(ResultClickActionHandler(this, 1))
        binding.toolbar.getIvRight().onClickDebounce(ResultClickActionHandler(this, 2))
        PressScaleAnimator.attach(binding.layoutShare).setClickListener(ActionClickListener(1, ResultClickActionHandler(this, 3)))
        PressScaleAnimator.attach(binding.layoutCopy).setClickListener(ActionClickListener(1, ResultClickActionHandler(this, 4)))
        PressScaleAnimator.attach(binding.tvSearchWeb).setClickListener(ActionClickListener(1, ResultClickActionHandler(this, 5)))
        PressScaleAnimator.attach(binding.tvSearchAmazon).setClickListener(ActionClickListener(1, ResultClickActionHandler(this, 6)))
        // The eBay button is wired to click index 0, the eBay search.
        PressScaleAnimator.attach(binding.tvSearchEbay).setClickListener(ActionClickListener(1, ResultClickActionHandler(this, 0)))
        // Stroke backgrounds replace the defaults only on the three search buttons, and only when
        // the config flag is set.
        if (uiState.config().useStrokeButtons) {
            binding.tvSearchEbay.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
            binding.tvSearchAmazon.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
            binding.tvSearchWeb.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // Type mask: system bars, IME, display cutout and system overlays
        val insetBar = compat.getInsets(655)
        // The top inset pads the toolbar content. The side and bottom insets pad the root, which
        // keeps its own top padding.
        binding.toolbar.setContentPadding(0, insetBar.top, 0, 0)
        binding.root.setPaddingRelative(insetBar.left, binding.root.paddingTop, insetBar.right, insetBar.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    //endregion

    //region Data and formatting

    fun fillItemInfo(shouldFillInfo: Boolean): String {
        // Returns the id used for sharing, copying and searches: the product id, else the book id,
        // else an empty string. When shouldFillInfo is false, no view text changes.
        val itemCode = viewModel.itemCode
        if (itemCode is ItemCode.ProductCode) {
            val byCode = itemCode.idProduct
            // The guide shows only while the domainHolder flag is unset, even on click paths that
            // pass false. Any earlier dialog is dismissed before a new one is added.
            if (domainHolder().shownFlag.not()) {
                if (dialog != null) {
                    try {
                        dialog?.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                    dialog = null
                }
                val guideDialog = ResultGuideDialog()
                dialog = guideDialog
                // commit(true) allows state loss, so adding the dialog after the state is saved
                // does not throw.
                childFragmentManager.commit(true) {
                    add(guideDialog, ResultGuideDialog::class.java.simpleName)
                }
                domainHolder().shownFlag = true
            }
            if (shouldFillInfo) {
                binding.tvIdCode.text = itemCode.idProduct
                binding.tvAddress.text = ItemCode.encode(requireContext(), itemCode, false)
                binding.tvTypeCode.text = AdsHelper.format(itemCode.scanCode)
            }
            return byCode
        } else {
            // Product codes have already returned above, so here only a BookCode supplies values.
            // The address row is set to ISBN in every case.
            val itemBook = itemCode as? ItemCode.BookCode
            val id = itemCode.let { itemBook?.idBook ?: "" }
            if (shouldFillInfo) {
                binding.tvIdCode.text = itemCode.let { itemBook?.idBook ?: "" } as CharSequence?
                binding.tvAddress.text = "ISBN"
                binding.tvTypeCode.text = itemCode.let { itemBook?.let { d -> AdsHelper.format(d.scanCode) } }
            }
            return id
        }
    }

    /**
     * Called on each successful load and from the reload callback with the favorite flag.
     */
    fun updateStarIcon(isFavorite: Boolean) {
        if (isFavorite) binding.toolbar.getIvRight().setImageResource(R.drawable.ic_star_item_code)
        else binding.toolbar.getIvRight().setImageResource(R.drawable.ic_star)
    }

    //endregion

    abstract fun bindItemView(itemCode: ItemCode)

    abstract fun bindItemClick(itemCode: ItemCode)
}
