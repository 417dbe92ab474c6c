/*
 * Shows the grid menu of code kinds to create and leads from it to a kind's screen, or back home,
 * each through an interstitial. setupViews builds a CodeFormatAdapter over codeFormats in a
 * 3-column grid, with span sizes from CreateSpanSizeLookup and clicks going to
 * CreateFragmentCallback kind 0. Clicks and back only show interstitials. The screen state
 * observed in observeViewModel then reaches handleAdLoadEvent, whose callbacks send OpenCodeEvent
 * for selectedCodeTypeId or call onInitialize. loadAds prepares the same placement keys that these
 * steps show.
 */
package app.base

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ad.state.AdsManager
import app.builder.AdsHelper
import app.data.codeFormats
import app.base.CodeFormatAdapter as CreateQRCodeAdapter
import app.databinding.FragmentCreateBinding
import app.dialogs2.Screen
import extensions.bindClick
import app.utils.AutoClearedValue as LazyAdapterDelegate
import app.utils.LiveDataObserverHelper
import app.viewbinding.FragmentBindingDelegate
import app.viewbinding.findView
import app.dialogs2.BaseScreenFragment
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.ui.MainViewModel

class CreateQrFragment : BaseScreenFragment(
    R.layout.fragment_create, 2
) {

    final override val viewModel: MainViewModel by activityViewModels()
    /**
     * Assigned in setupViews, before clearCodeList and the span lookup read it.
     */
    var createQRCodeAdapter: CreateQRCodeAdapter by LazyAdapterDelegate(this)

    /**
     * Starts as PHONE's id until a grid click stores another one; the kind 3 callback sends
     * whatever is stored here.
     */
    var selectedCodeTypeId = CodeType.PHONE().id

    final override val screenType = Screen.CREATE

    final override val binding: FragmentCreateBinding by FragmentBindingDelegate(CreateBindingFactory())

    /**
     * Submits the full codeFormats list, replacing whatever list the adapter holds.
     */
    fun clearCodeList() {
        createQRCodeAdapter.submitList(codeFormats)
    }

    final override fun observeViewModel() {
        super.observeViewModel()
        LiveDataObserverHelper.observe(this, adsManager.screenState, CreateFragmentCallback(1, this))
        LiveDataObserverHelper.observe(this, adsManager.bannerState, CreateFragmentCallback(2, this))
    }

    /**
     * Only shows the back_from_create_to_home interstitial; what follows comes through the
     * observed screen state as CreateFragmentCallback kind 4.
     */
    fun navigateBackHome() {
        adsManager.showInterstitial(requireActivity(), "back_from_create_to_home")
    }

    /** The toolbar arrow and the system back go home through back_from_create_to_home. */
    final override fun onBackPressed() = navigateBackHome()

    final override fun setupViews() {
        binding.toolbar.ivLeft.bindClick { onBackPressed() }
        val adapter = CreateQRCodeAdapter(this.appExecutors, FormatOfCodeDiffCallback())
        // Set before the adapter is attached to the RecyclerView, because setHasStableIds throws
        // once the adapter has observers.
        adapter.setHasStableIds(true)
        adapter.clickListener = CreateFragmentCallback(0, this)
        createQRCodeAdapter = adapter
        val rcv = binding.rcvQRCode
        // Changes to the items won't trigger a resize of the RecyclerView itself.
        rcv.setHasFixedSize(true)
        rcv.adapter = createQRCodeAdapter
        val layoutManager = GridLayoutManager(requireContext(), 3)
        // Text, barcode and social media entries take all 3 spans, a whole row, while other kinds
        // take 1, three to a row. A position outside currentList also gets 3.
        layoutManager.spanSizeLookup = CreateSpanSizeLookup(this)
        rcv.layoutManager = layoutManager
        rcv.itemAnimator = DefaultItemAnimator()
        // The menu opens on the whole list of kinds
        clearCodeList()
    }

    final override fun loadAds() {
        AdsHelper.setupBannerResult(adsManager, requireActivity(), "create_qr_bottom")
        AdsHelper.setupResult(adsManager, requireActivity(), "open_item_create_code")
        AdsHelper.setupResult(adsManager, requireActivity(), "back_from_create_to_home")
    }

    final override fun showAds() {
        AdsHelper.showBottom(adsManager, requireActivity(), "create_qr_bottom", getLayoutVersion())
    }

    /**
     * Same inset split as the code screens: the top inset pads the toolbar, the sides and bottom
     * (keyboard included) pad the root, and the insets are consumed.
     */
    final override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.displayCutout())

        binding.toolbar.setContentPadding(0, inset.top, 0, 0)
        binding.root.updatePaddingRelative(start = inset.left, end = inset.right, bottom = inset.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Checks the banner container, toolbar and RecyclerView in turn; the exception names the first
     * of these that is missing.
     */
    class CreateBindingFactory : (Any) -> FragmentCreateBinding {
        override fun invoke(owner: Any): FragmentCreateBinding {
            val fragment = owner as Fragment
            val rootView = fragment.requireView()
            var viewId = R.id.layout_banner_native
            val layoutBannerNative = rootView.findView<BannerNativeContainerLayout?>(viewId)
            if (layoutBannerNative != null) {
                viewId = R.id.layout_toolbar
                val layoutToolbar = rootView.findView<ToolbarLayout?>(viewId)
                if (layoutToolbar != null) {
                    viewId = R.id.rcvQRCode
                    val rcv = rootView.findView<RecyclerView?>(viewId)
                    if (rcv != null) return FragmentCreateBinding(rootView as LinearLayoutCompat, layoutBannerNative, layoutToolbar, rcv)
                }
            }
            throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
        }
    }
}
