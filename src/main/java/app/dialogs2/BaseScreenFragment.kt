package app.dialogs2

import ad.state.SealedBase as AdLifecycleEvent
import ad.state.AdLoadFailedEvent
import ad.state.AdLoadResult
import ad.state.AdsManager
import ad.state.FullScreenAdResult
import ad.state.BannerLoadedEvent
import ad.state.BannerPlaceEvent
import ad.state.BannerShownEvent
import ad.state.SealedRoot as InAppUiState
import ad.state.NativeLoadedEvent
import ad.state.NativeShownEvent
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsManager
import app.executor.AppExecutors
import com.bumptech.glide.Glide
import app.network.NetworkMonitor
import app.preferences.AppPreferences
import config.RemoteConfigRepository
import app.result.BackPressCallback
import app.result.ScreenViewModel
import app.screenstate.ScreenState
import app.startup2.AppInitializer
import app.utils.collectLatestOnLifecycle
import app.utils.collectOnLifecycle
import extensions.gone
import extensions.visible
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.ui.UiEvent
import dagger.Lazy
import javax.inject.Inject

/**
 * Base for feature screens. The Fragment constructor inflates layoutId. Subclasses supply binding,
 * viewModel and screenType, and these must be usable by onViewCreated.
 */
abstract class BaseScreenFragment(layoutId: Int, private val adsType: Int = 0) : Fragment(layoutId) {

    @Inject lateinit var routerLazy: Lazy<AppExecutors>

    @Inject lateinit var screenStateLazy: Lazy<ScreenState>

    @Inject lateinit var viewModelLazy: Lazy<AppPreferences>

    @Inject lateinit var navigatorLazy: Lazy<AdsManager>

    @Inject lateinit var presenterLazy: Lazy<AnalyticsManager>

    @Inject lateinit var uiStateLazy: Lazy<RemoteConfigRepository>

    @Inject lateinit var featureConfigLazy: Lazy<NetworkMonitor>

    @Inject lateinit var initializerLazy: Lazy<AppInitializer>

    /**
     * Each dependency is fetched on first use, so none may be read before injection has filled the
     * lateinit fields.
     */
    val appExecutors: AppExecutors by lazy { routerLazy.get() }

    private val screenState: ScreenState by lazy { screenStateLazy.get() }

    /** The screen state, under the names the result screens read it by. */
    val navigation: ScreenState get() = screenState

    val navState: ScreenState get() = screenState

    fun domainHolder(): ScreenState = screenState

    val appPreferences: AppPreferences by lazy { viewModelLazy.get() }

    val adsManager: AdsManager by lazy { navigatorLazy.get() }

    val analyticsManager: AnalyticsManager by lazy { presenterLazy.get() }

    val uiState: RemoteConfigRepository by lazy { uiStateLazy.get() }

    private val config: NetworkMonitor by lazy { featureConfigLazy.get() }

    val initializer: AppInitializer by lazy { initializerLazy.get() }

    private val backPressedCallback = BackPressCallback(this, 3)

    private val handlesBackPress: Boolean = true

    private val keepsAdsLoaded: Boolean = true

    /**
     * Stays true until the first connectivity value arrives, so the initial state never triggers a
     * refresh.
     */
    private var firstResume = true

    abstract val binding: ViewBinding

    abstract val viewModel: ScreenViewModel
    abstract val screenType: ScreenType

    fun sendEvent(event: UiEvent) = viewModel.dispatchEvent(event)

    open fun onBackPressed() {
        viewModel.onInitialize()
    }

    /**
     * Ad events are applied only when their index equals this value.
     */
    open fun getLayoutVersion(): Int = adsType

    open fun loadAds() {}

    open fun observeViewModel() {
        // Ads state is followed while visible when the session ends after background, otherwise as long as the view exists
        val minState = if (uiState.config().endSessionAfterBackground) Lifecycle.State.STARTED else Lifecycle.State.CREATED
        collectLatestOnLifecycle(adsManager.uiResources, minState) { }
        // Only a later "connected" value reloads the ads. The first value just clears
        // firstResume.
        collectLatestOnLifecycle(config.networkFlow, Lifecycle.State.RESUMED) { isConnected ->
            if (isConnected && !firstResume) loadAds()
            firstResume = false
        }
        // Throws ClassCastException if the host activity is not a BaseFeatureActivity.
        collectLatestOnLifecycle(
            (requireActivity() as BaseFeatureActivity<*, *, *>).viewModel.eventFlow,
            Lifecycle.State.STARTED,
        ) { }
        collectOnLifecycle(adsManager.events) { }
    }

    open fun hideAds() {}

    /** Shows what loadAds loaded, e.g. the bottom banner. */
    open fun showAds() {}

    open fun onScreenPaused() {}

    abstract fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat

    open fun setupViews() {}

    open fun setupListeners() {}

    open fun shouldKeepAdsLoaded(): Boolean = keepsAdsLoaded

    open fun shouldHandleBackPress(): Boolean = handlesBackPress

    /** False leaves the root without this screen's insets listener. */
    open fun shouldApplyInsets(): Boolean = true

    // Applies an ad state to the container only when it targets this ad place and this screen's slot
    fun displayBannerAd(
        layoutBannerNative: BannerNativeContainerLayout,
        uiResource: InAppUiState,
        adPlaceName: String,
    ) {
        when (uiResource) {
            is BannerShownEvent -> {
                val loadedPlace = uiResource.bannerPlace
                // Both the place name and the slot index must match. Otherwise another screen's ad
                // would appear here.
                if (loadedPlace.placeName == adPlaceName && uiResource.index == getLayoutVersion()) {
                    layoutBannerNative.setAdSize(loadedPlace)
                    layoutBannerNative.visible()
                }
            }

            is NativeShownEvent -> {
                val loadedPlace = uiResource.nativePlace
                if (loadedPlace.placeName == adPlaceName && uiResource.index == getLayoutVersion()) {
                    layoutBannerNative.setAdSize(loadedPlace)
                    layoutBannerNative.visible()
                }
            }

            is BannerPlaceEvent -> {
                // Hides the container for this place and slot.
                if (uiResource.placeName == adPlaceName && uiResource.index == getLayoutVersion()) {
                    layoutBannerNative.gone()
                }
            }

            is BannerLoadedEvent -> {
                val loadedPlace = uiResource.bannerPlace
                if (loadedPlace.placeName == adPlaceName && uiResource.index == getLayoutVersion()) {
                    // Tracking is recorded before the ad is attached to the container.
                    adsManager.markShown(loadedPlace, uiResource.index)
                    layoutBannerNative.visible()
                    layoutBannerNative.showBanner(uiResource.bannerView, loadedPlace)
                }
            }

            is NativeLoadedEvent -> {
                val loadedPlace = uiResource.nativePlace
                if (loadedPlace.placeName == adPlaceName && uiResource.index == getLayoutVersion()) {
                    adsManager.markShown(loadedPlace, uiResource.index)
                    layoutBannerNative.visible()
                    layoutBannerNative.showNative(uiResource.nativeAd, loadedPlace)
                }
            }
        }
    }

    /**
     * Events for other places are ignored. callback runs only when the failure allows a retry.
     * Failures without a retry take no action.
     */
    inline fun handleAdLoadEvent(
        uiResource: AdLifecycleEvent,
        key: String,
        crossinline callback: (Int) -> Unit
    ) {
        when (uiResource) {
            is AdLoadFailedEvent -> {
                // Inside this inline function, return leaves handleAdLoadEvent, not the caller.
                if (uiResource.placeName != key) return
                if (uiResource.canRetry) {
                    callback(uiResource.errorCode)
                } else {
                    when (uiResource.errorType) {
                        is AdLoadResult.None, is AdLoadResult.Other, is AdLoadResult.NetworkError, is AdLoadResult.NoFill -> {

                        }
                    }

                }
            }

            // The end of the place's full-screen step (the ad closed, or none to show): the screen goes on.
            is FullScreenAdResult -> if (uiResource.placeName == key) callback(0)

            else -> Unit
        }
    }


    /** The injected fields are filled once, when the screen first attaches. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::routerLazy.isInitialized) ScreenFragmentInjector.inject(this, context)
    }

    // The screens have no Hilt fragment base: their own view models come from the activity's Hilt factory.
    override val defaultViewModelProviderFactory get() = requireActivity().defaultViewModelProviderFactory

    final override fun onConfigurationChanged(newConfig: Configuration) {
        // Glide sees the new configuration before the fragment handles it.
        Glide.with(this).onConfigurationChanged(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    final override fun onDestroy() {
        super.onDestroy()
        Log.i(screenTag, "${javaClass.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        Log.i(screenTag, "${javaClass.simpleName} onDestroyView")
        // Unless the session ends after background, hideAds runs here rather than in onStop, so it runs
        // once per visibility cycle in either mode.
        if (!uiState.config().endSessionAfterBackground) hideAds()

        // A failure in Glide is swallowed, so super.onDestroyView still runs.
        try {
            Glide.with(this).onDestroy()
        } catch (_: Exception) {

        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        Log.i(screenTag, "${javaClass.simpleName} onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(screenTag, "${javaClass.simpleName} onResume")
    }

    final override fun onStart() {
        // Set before super.onStart, so collectors started at STARTED already see this screen.
        viewModel.currentScreen = screenType
        Glide.with(this).onStart()
        super.onStart()
        Log.i(screenTag, "${javaClass.simpleName} onStart")
    }

    override fun onStop() {
        Log.i(screenTag, "${javaClass.simpleName} onStop")
        Glide.with(this).onStop()
        // Only when the session ends after background. Runs before super.onStop, while the view is still started.
        if (uiState.config().endSessionAfterBackground) hideAds()
        super.onStop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked on every view creation, including recreation from saved state.
        analyticsManager.trackBundle(screenType.route)
        if (savedInstanceState == null) {
            Log.i(screenTag, "${javaClass.simpleName} onViewCreated savedInstanceState is null")
        } else {
            Log.i(
                screenTag,
                "${javaClass.simpleName} onViewCreated savedInstanceState is non null",
            )
        }

        if (shouldHandleBackPress()) {
            // Bound to the view lifecycle, so the same callback is removed with each view and can
            // be added again for the next one.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback,
            )
        }

        if (shouldApplyInsets()) ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            onApplyWindowInsets(view, windowInsets)
        }

        // Views are bound before collectors start. the ads come last.
        setupViews()
        setupListeners()
        observeViewModel()
        loadAds()
        showAds()

    }

    companion object {
        private const val screenTag = "FragmentScreen"
    }
}
