/*
 * Base screen for one scanned item code's result: a toolbar with a title and a star, share and
 * copy buttons, a content view supplied by a subclass, and two banner ads. It observes the
 * activity-scoped MainViewModel's item-code and error state and the ads manager's events and
 * resources, and sends each to a ResultScanCallback chosen by number. A successful item-code state
 * leads to showItemCode, which fills the toolbar and then calls the subclass's bindContent. Back
 * handling and ad loading both branch on the view model's scan origin and the navigation stack
 * size, so the back ad key that loadAds loads is the one onBackPressed sends.
 */
package app.resultscan

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.builder.loadBanner
import app.builder.sendBackResult
import app.animation.PressScaleAnimator
import app.click.ClickAction
import app.click.ImageClickBinder
import app.viewbinding.FragmentBindingDelegate as FragmentViewBindingDelegate
import app.dialogs2.ScreenType
import app.utils.LiveDataObserverHelper.observeEvents as observeEvent
import app.utils.LiveDataObserverHelper.observeState
import scan.ScanOrigin
import app.dialogs2.BaseScreenFragment
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentResultScanBottomBinding
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent

abstract class BaseResultScanFragment :
    BaseScreenFragment(R.layout.fragment_result_scan_bottom, 11) {

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * shares this instance and its current item code.
     */
    override val viewModel: MainViewModel by activityViewModels()

    override val screenType: ScreenType = ScreenType.RESULT_SCAN

    /**
     * Binds the view that the base class already inflated rather than inflating one; the lambda
     * calls requireView, so it only succeeds while the fragment has a view.
     */
    override val binding: FragmentResultScanBottomBinding by FragmentViewBindingDelegate { fragment: Fragment ->
        FragmentResultScanBottomBinding.bind(fragment.requireView())
    }

    /**
     * Called once on each setupViews call; the root it returns is appended to lnViewAdd below the
     * shared result layout.
     */
    abstract fun createViewBinding(): ViewBinding

    override fun observeViewModel() {
        super.observeViewModel()
        // Callback 4 calls showItemCode only when the item-code state is a Success.
        observeState(
            this,
            viewModel.itemCodeStateReadOnly,
            ResultScanCallback(this, 4),
        )
        // Callback 5 reacts to the error state's Status; on Complete it loads the generated code
        // image into itemCode.codeImage.
        observeState(
            this,
            viewModel.errorStateReadOnly,
            ResultScanCallback(this, 5),
        )
        // Callbacks 6 and 7 turn ad load events and ad UI resources into back-ad handling and the
        // two banner layouts.
        observeEvent(
            this,
            adsManager.events,
            ResultScanCallback(this, 6),
        )
        observeEvent(
            this,
            adsManager.uiResources,
            ResultScanCallback(this, 7),
        )
    }

    override fun setupViews() {
        // Left icon runs action 0 and right icon (the star) runs action 1; share and copy run
        // actions 2 and 3 through a press-scale animation.
        ImageClickBinder.bind(binding.toolbar.ivLeft, ResultScanClickAction(this, 0))
        ImageClickBinder.bind(binding.toolbar.ivRight, ResultScanClickAction(this, 1))
        PressScaleAnimator.from(binding.layoutShare).setOnClick(ClickAction(1, ResultScanClickAction(this, 2)))
        PressScaleAnimator.from(binding.layoutCopy).setOnClick(ClickAction(1, ResultScanClickAction(this, 3)))

        with(binding.lnViewAdd) {
            // Each call appends a new view, so the child count of lnViewAdd grows with every
            // setupViews call.
            addView(createViewBinding().root)
        }
    }

    /** Hook for subclasses; does nothing by default. */
    open fun addResultCallback(callback: (String) -> Unit) {}

    /** Hook for subclasses; does nothing by default. */
    open fun addScanCallback(callback: ResultScanCallback) {}

    /**
     * Reads the current item code from the view model, sets the title from noteValue and the star
     * from starred, then lets the subclass bind its own content.
     */
    open fun showItemCode() {
        viewModel.getCurrentItemCode().let { itemCode ->
            with(binding.toolbar) {
                tvTitle.text = itemCode.noteValue
                setStarred(itemCode.starred)

                bindContent()
            }
        }
    }

    abstract fun bindContent()

    /**
     * Shows ic_star_item_code for a starred item and ic_star otherwise; ResultScanCallback id 0
     * also calls this.
     */
    fun setStarred(starred: Boolean) {
        if (starred) {
            binding.toolbar.ivRight.setImageResource(R.drawable.ic_star_item_code)
        } else {
            binding.toolbar.ivRight.setImageResource(R.drawable.ic_star)
        }
    }


    /**
     * Depending on the scan origin and stack depth, back either sends a back-result ad flow
     * instead of popping, or pops normally.
     */
    override fun onBackPressed() {
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                // A batch result opened above another screen sends the history back result instead
                // of popping; with only this screen on the stack it pops normally.
                if (navigation.stackSize > 1) {
                    adsManager.sendBackResult(
                        requireActivity(), "back_result_code_to_history"
                    )
                } else {
                    super.onBackPressed()
                }
            }
            is ScanOrigin.ScanResultType -> {
                val countStack = navigation.stackSize
                // Stack sizes 1, 5, 7, 9 and so on send the back result; sizes 2, 3, 4, 6 and 8
                // pop the screen.
                if (countStack == 1 || (countStack > 4 && countStack % 2 != 0)) {
                    adsManager.sendBackResult(requireActivity(), "back_result_code")
                } else {
                    // Outside debug builds and for non-pro users the screen pops first, and only
                    // then is ShowAd(false) dispatched to the view model.
                    if (BaseApp.isDebug.not() && navigation.isPro().not()) {

                        super.onBackPressed()
                        viewModel.dispatchEvent(
                            UiEvent.ShowAd(
                                false
                            )
                        )
                    } else {
                        super.onBackPressed()
                    }
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Status bars, IME and display cutout are merged into one Insets, so each side gets the
        // largest of the three.
        with(
            windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout(),
            ),
        ) {
            // The top inset pads only the toolbar's content; the root keeps its own top padding
            // and takes the left, right and bottom insets.
            binding.toolbar.setContentPadding(0, top, 0, 0)
            binding.root.setPaddingRelative(left, binding.root.paddingTop, right, bottom)
        }
        // Returning CONSUMED stops child views from receiving these insets again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun loadAds() {
        adsManager.loadBanner(requireActivity(), "result_code_center")
        adsManager.loadBanner(requireActivity(), "result_code_bottom")

        // Preloads the same back ad key that onBackPressed would send under identical conditions,
        // so it is ready when the user goes back.
        when (viewModel.currentState) {
            is ScanOrigin.Batch -> {
                if (navigation.stackSize > 1) {
                    adsManager.loadAd(
                        requireActivity(),
                        "back_result_code_to_history"
                    )
                }
            }
            is ScanOrigin.ScanResultType -> {

                val countStack = navigation.stackSize
                // Matches the check in onBackPressed, because && binds tighter than ||: size 1 or
                // an odd size above 4.
                if (countStack == 1 || (countStack > 4) && (countStack % 2 != 0)) {
                    adsManager.loadAd(
                        requireActivity(),
                        "back_result_code"
                    )
                }
            }
            else -> Unit
        }
    }

    /** The centre and bottom ads that loadAds loaded, at this screen's slot. */
    override fun showAds() {
        adsManager.showAd(requireActivity(), "result_code_center", index = getLayoutVersion())
        adsManager.showAd(requireActivity(), "result_code_bottom", index = getLayoutVersion())
    }

    /**
     * Hides only the two banners; the back ad loaded in loadAds is left as is.
     */
    override fun hideAds() {
        adsManager.hideBanner(requireActivity(), "result_code_center")
        adsManager.hideBanner(requireActivity(), "result_code_bottom")
    }

    companion object
}
