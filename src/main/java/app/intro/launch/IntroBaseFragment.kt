package app.intro.launch

import ad.state.AdsManager
import ad.state.SealedRoot
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsManager
import app.dialogs2.ScreenType
import app.phonecode.settings.RemoteConfigState
import app.result.ScreenViewModel
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import di.SingletonComponentImpl

/**
 * The base of the intro pages: their binding and the intro's view model, the app's ads manager,
 * remote config and analytics from the graph; on its view it sets the page up, observes, and
 * loads the page's ad, which it shows on resume. [pageId] names the page.
 */
abstract class IntroBaseFragment<VB : ViewBinding, VM : ScreenViewModel>(@LayoutRes layoutId: Int, val pageId: Int) :
    Fragment(layoutId) {
    abstract val binding: VB
    abstract val viewModel: VM
    abstract val adPlacement: ScreenType
    abstract val introductionPosition: Int
    abstract val isAdTopEnabled: Boolean
    abstract val isAdBottomEnabled: Boolean

    /**
     * The graph is looked up on each access; requireContext throws before attach, and the cast
     * fails unless the application is a BaseApp.
     */
    private val graph get() = (requireContext().applicationContext as BaseApp).generatedComponent() as SingletonComponentImpl
    /**
     * Lazy, so each service is taken from the graph once, on first use after attach.
     */
    val adsManager: AdsManager by lazy { graph.adsManagerProvider.get() }
    val remoteConfig: RemoteConfigState by lazy { graph.remoteConfigProvider.get() }
    val analytics: AnalyticsManager by lazy { graph.analyticsProvider.get() }

    abstract fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat
    open fun setupViews() {}
    open fun observeState() {}
    open fun loadAd() {}
    open fun showAd() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onApplyWindowInsets gets every inset dispatch for this page and decides what it returns.
        ViewCompat.setOnApplyWindowInsetsListener(view, ::onApplyWindowInsets)
        setupViews()
        observeState()
        // The ad is loaded once per view but shown on every resume, so returning to the page shows
        // it again.
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        showAd()
    }

    /** The page's forward button: the intro's next page, or on from its last. */
    fun onApplyWindowInsetsNext(view: View) {
        (requireActivity() as IntroV3Activity).showNextPage()
    }

    /** Shows the ad events of [placeName] at the page's slot (its introductionPosition) in its container, as the activities do. */
    fun handleAdUiResource(layout: BannerNativeContainerLayout, uiResource: SealedRoot, placeName: String) =
        (requireActivity() as BaseFeatureActivity<*, *, *>).handleAdViewEvent(layout, uiResource, placeName, introductionPosition)
}
