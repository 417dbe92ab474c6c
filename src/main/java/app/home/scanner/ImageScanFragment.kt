/*
 * Screen for scanning a picked gallery image. Its view model is the activity's MainViewModel,
 * shared through ImageScanStoreProvider. setupListeners connects the gallery text, the picker's
 * picked and dismissed callbacks and the toolbar's left icon. observeViewModel listens to ad
 * events. Back presses and openBackHome both use the ad place "back_image_scan_to_home", the same
 * place the ad event filter checks. When that ad ends, callback mode 2 reinitialises the view
 * model.
 */
package app.home.scanner

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import extensions.setSafeOnClick
import app.dialogs2.BaseScreenFragment
import app.result.ScreenViewModel
import app.dialogs2.Screen
import app.utils.launchAndCollect
import app.builder.handleBackNavigation
import app.picker.BackPressHandler
import com.elnetra.featuremain.R
import app.ui.binding.ToolbarScreenBinding
import app.viewbinding.FragmentBindingDelegate
import app.viewbinding.findChildViewById
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.ui.MainViewModel

class ImageScanFragment : BaseScreenFragment(R.layout.fragment_image_scan, 9) {

    /**
     * Store, factory and extras come from provider modes 0, 2 and 1, matching ViewModelLazy's
     * parameter order; the view model is created or fetched on first access to value.
     */
    val activityViewModel = ViewModelLazy(
        MainViewModel::class,
        { ImageScanStoreProvider(this, 0).invoke() as ViewModelStore },
        { ImageScanStoreProvider(this, 2).invoke() as ViewModelProvider.Factory },
        { ImageScanStoreProvider(this, 1).invoke() as CreationExtras }
    )

    override val screenType = Screen.IMAGE_SCAN

    override val binding: ToolbarScreenBinding by FragmentBindingDelegate(ImageScanBindingFactory())

    class ImageScanBindingFactory : (Fragment) -> ToolbarScreenBinding {
        // Looks up the required views in order and stops at the first one that is missing. The
        // root view must be a LinearLayoutCompat for the cast to work.
        override fun invoke(fragment: Fragment): ToolbarScreenBinding {
            val view = fragment.requireView()
            var id = R.id.layout_banner_native
            if (findChildViewById(id, view) as BannerNativeContainerLayout? != null) {
                id = R.id.layout_toolbar
                val span = findChildViewById(id, view) as ToolbarLayout?
                if (span != null) {
                    id = R.id.tvOpenGallery
                    val openGallery = findChildViewById(id, view) as AppCompatTextView?
                    if (openGallery != null) {
                        return ToolbarScreenBinding(view as LinearLayoutCompat, span, openGallery)
                    }
                }
            }
            // id still holds the ID of the view that failed, so the error names the first missing
            // view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    val backPressHandler = BackPressHandler(this)

    override val viewModel: ScreenViewModel
        get() = activityViewModel.value

    override fun observeViewModel() {
        super.observeViewModel()
        // super runs first so the base class observers are set up before the ad events collector.
        launchAndCollect(this, adsManager.events, ImageScanCallback(this, 0))
    }

    override fun setupListeners() {
        binding.tvOpenGallery.setSafeOnClick(ImageScanClick(this, 0))
        val picker = backPressHandler
        // Picked URIs go to callback mode 1, which starts loading the image.
        picker.onPicked = ImageScanCallback(this, 1)
        picker.onDismiss = PickerDismissCallback()
        binding.layoutToolbar.ivLeft.setSafeOnClick(ImageScanClick(this, 1))
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Status, navigation and caption bars, IME, display cutout and system overlays
        val bars = insets.getInsets(655)
        val toolbar = binding.layoutToolbar
        val top = bars.top
        // Only the top inset is used for the toolbar, as content padding, so the toolbar
        // background still reaches the screen edge.
        toolbar.setContentPadding(0, top, 0, 0)
        val root = binding.root
        val paddingTop = root.paddingTop
        // The root keeps its own top padding and takes the side and bottom insets, so the top
        // inset is not applied twice.
        root.setPaddingRelative(bars.left, paddingTop, bars.right, bars.bottom)
        // Returning CONSUMED stops the insets from reaching child views, which would otherwise pad
        // them again.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onBackPressed() {
        adsManager.handleBackNavigation(requireActivity(), "back_image_scan_to_home")
    }

    /** Opens the gallery (the open-gallery text's action). */
    @JvmField
    val contentSpacing = Runnable { backPressHandler.pick() }

    /** When the full-screen ad of place ends (closed or not shown), callback goes on. */
    fun observeResource(event: ad.state.SealedBase, place: String, callback: (Any) -> Unit) {
        // Any other event, or an ad result for another place, is ignored.
        if (event is ad.state.FullScreenAdResult && event.placeName == place) callback(Unit)
    }

    companion object {
        /** The screen's delegated properties. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(ImageScanFragment::binding)
    }

    fun openBackHome() {
        // If the ad result arrives on adsManager.events, the observer started in observeViewModel
        // passes it on to callback mode 2.
        adsManager.showInterstitial(requireActivity(), "back_image_scan_to_home")
    }
}
