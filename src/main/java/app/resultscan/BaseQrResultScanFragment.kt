/*
 * Drives the scan result screen: it fills the current item code's title, date and favourite star,
 * wires the toolbar buttons, inserts the subclass's content view, and decides which ad placements
 * load, show and hide. Subclasses supply createViewBinding, whose root is appended to lnViewAdd in
 * setupViews, and bindActions, which bindResult calls last. Item code, error and ad streams are
 * observed through ScanResultCallback, and two further handlers dispatch ShowAd(false). loadAds
 * and onBackPressed apply the same count rules for each scan origin, so back shows the
 * interstitial key that loadAds loaded for that count.
 */
package app.resultscan

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import android.view.View
import app.barcode.copyToClipboard
import app.barcode.formatDate
import app.builder.loadBanner
import app.builder.loadInterstitial
import app.dialogs2.Screen
import app.res.DrawableIds
import com.elnetra.featuremain.R.layout as R_layout
import app.ui.binding.ResultScanBinding
import app.viewbinding.FragmentBindingDelegate
import app.dialogs2.BaseScreenFragment
import extensions.bindClick
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import app.utils.observeFlow
import app.utils.observeState
import scan.ScanOrigin
import ad.state.AdsState
import ad.state.RewardedShownEvent
import androidx.viewbinding.ViewBinding

/**
 * Base class for displaying scan results
 * Using BaseFragment with ViewBinding delegate
 */
abstract class BaseQrResultScanFragment: BaseScreenFragment(R_layout.fragment_result_scan) {

    /**
     * The lambda binds to requireView(), which throws if the fragment has no view, so binding is
     * usable only while the fragment's view exists.
     */
    override val binding: ResultScanBinding by FragmentBindingDelegate { fragment: Fragment ->
        ResultScanBinding.bind(fragment.requireView())
    }

    /**
     * Scoped to the hosting activity, so fragments using activityViewModels in the same activity
     * share this MainViewModel and its current item code.
     */
    override val viewModel: MainViewModel by activityViewModels()

    override val screenType = Screen.RESULT_SCAN

    abstract fun createViewBinding(): ViewBinding

    abstract fun bindActions()

    /**
     * Only copies message to the clipboard through the context; requireContext throws if the
     * fragment is not attached.
     */
    fun showMessage(message: String) {
        requireContext().copyToClipboard(message)
    }

    /**
     * Cập nhật icon star dựa trên trạng thái favorite
     */
    fun updateStarIcon(isFavorite: Boolean) {
        // Filled star icon when favourite, plain ic_star otherwise; bindResult calls it, and it
        // can be called alone to refresh the star.
        binding.toolbar.ivRight.setImageResource(
            if (isFavorite) DrawableIds.ic_star_item_code else DrawableIds.ic_star,
        )
    }

    /**
     * Bind kết quả scan
     */
    open fun bindResult() {
        // Reads the item code once; the date is shown as day/month/year, a dash, then 24-hour
        // time, and bindActions runs last so subclasses see these common fields already set.
        val itemCode = viewModel.getCurrentItemCode()
        binding.toolbar.tvTitle.text = itemCode.noteValue
        binding.tvTime.text = itemCode.date.formatDate("dd/MM/yyyy - HH:mm")
        updateStarIcon(itemCode.isFavorite)

        bindActions()
    }


    override fun observeViewModel() {
        super.observeViewModel()
        // A saved code (Idle) rebinds the whole result, including bindActions.
        observeState(viewModel.itemCodeStateReadOnly) { itemCode ->
            Logs.d(HomeTag, "[$screenType] itemcode: $itemCode")
            // Each emitted item code goes to a ScanResultCallback built with this fragment and
            // index 0; the error, events and uiResources streams use indices 1, 2 and 3.
            ScanResultCallback(this, 0)(itemCode)
        }
        observeState(viewModel.errorStateReadOnly) { error ->
            // The code's picture is shown once its generation completes.
            ScanResultCallback(this, 1)(error)
            // Errors are logged after the callback has handled them.
            error.let {
                Logs.e(HomeTag, "[$screenType] Error: $it")
            }
        }
        // The back interstitials' ends go back; the centre and bottom ads fill their slots.
        observeFlow(adsManager.events, ScanResultCallback(this, 2))
        observeFlow(adsManager.uiResources, ScanResultCallback(this, 3))
        // A rewarded-shown full-screen event and an AdShowed state both lead to the same
        // ShowAd(false) dispatch.
        observeFlow(adsManager.fullScreenEvents) {
            if (it is RewardedShownEvent) {
                viewModel.dispatchEvent(UiEvent.ShowAd(false))
            }
        }
        observeFlow(adsManager.adState) {
            if (it is AdsState.AdShowed) {
                viewModel.dispatchEvent(UiEvent.ShowAd(false))
            }
        }
    }

    override fun onBackPressed() {
        // Batch origins go through the history interstitial rule, ScanResultType through the
        // counted rule, and every other origin just pops normally.
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                val count = navState.count()
                when {
                    // With more than one entry in navState only the interstitial is shown;
                    // super.onBackPressed is not called on this path.
                    count > 1 -> {
                        adsManager.showInterstitial(
                            requireActivity(),
                            "back_result_code_to_history",
                        )
                    }

                    else -> {
                        super.onBackPressed()
                    }
                }
            }

            is ScanOrigin.ScanResultType -> {
                val count = navState.count()
                when {
                    // && binds tighter than ||, so this reads count == 1 or an odd count above 4:
                    // counts 1, 5 and 7 show the ad, while 2, 3, 4 and 6 fall to the else branch.
                    count == 1 ||
                        count > 4 && count % 2 != 0
                    -> {
                        adsManager.showInterstitial(
                            requireActivity(),
                            "back_result_code",
                        )
                    }

                    else -> {
                        // Both branches pop the screen; the first also dispatches ShowAd(false)
                        // when the token is not purchased and navState has nothing pending.
                        if (!BaseApp.isTokenPurchased && !navState.hasPending()) {
                            super.onBackPressed()
                            viewModel.dispatchEvent(UiEvent.ShowAd(false))
                        } else {
                            super.onBackPressed()
                        }
                    }
                }
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun setupViews() {
        // The back arrow reuses onBackPressed, so its ad rules match system back.
        binding.toolbar.ivLeft.bindClick {
            onBackPressed()
        }
        binding.toolbar.ivRight.bindClick {
            viewModel.dispatchEvent(UiEvent.ToggleFavorite.INSTANCE)
        }
        // The subclass's own layout is added under lnViewAdd, below the shared toolbar and date.
        binding.lnViewAdd.addView(createViewBinding().root)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Inset type mask
        val bars = insets.getInsets(655)
        // The top inset becomes toolbar content padding and the side and bottom insets become root
        // padding, left as start and right as end; the insets are then reported as fully consumed.
        binding.toolbar.setContentPadding(0, bars.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = bars.left,
            end = bars.right,
            bottom = bars.bottom,
        )
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadAds() {
        adsManager.loadBanner(requireActivity(), "result_code_center")
        adsManager.loadBanner(requireActivity(), "result_code_bottom")
        // Loads the interstitial under the same conditions onBackPressed uses to show it: Batch
        // with a count above 1, or ScanResultType with count 1 or an odd count above 4; other
        // origins load none.
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                if (navState.count() > 1) {
                    adsManager.loadInterstitial(
                        requireActivity(),
                        "back_result_code_to_history",
                    )
                }
            }
            is ScanOrigin.ScanResultType -> {
                val count = navState.count()
                when {
                    count == 1 ||
                        count > 4 && count % 2 != 0
                    -> {
                        adsManager.loadInterstitial(
                            requireActivity(),
                            "back_result_code",
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /** The centre and bottom ads that loadAds loaded, at this screen's slot. */
    override fun showAds() {
        // Both banners are placed at the index returned by getLayoutVersion().
        adsManager.showAd(requireActivity(), "result_code_center", index = getLayoutVersion())
        adsManager.showAd(requireActivity(), "result_code_bottom", index = getLayoutVersion())
    }

    override fun hideAds() {
        // Both banners are hidden with destroy = false, so they are hidden but not destroyed.
        adsManager.hideBanner(
            requireActivity(),
            "result_code_center",
            destroy = false,
        )
        adsManager.hideBanner(requireActivity(), "result_code_bottom", destroy = false)
    }
}
