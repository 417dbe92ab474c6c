/*
 * A generic base activity that lazily resolves its injected services, runs a fixed startup order
 * and turns ad and screen events into view changes. Each Dagger Lazy field is read only through a
 * private lazy holder, so a service is created on first use and not at injection. onCreate sets up
 * the window, crash handling, logging, the back callback and insets. It then calls setupViews on a
 * fresh start only, and onSetup, startObservers and onViewReady on every creation. The view model
 * carries readiness and a pending event across pause and resume. onStart relaunches the task when
 * the app stayed closed longer than the configured time.
 */
package com.elnetra.base.ui

import ad.state.BannerPlaceEvent
import ad.state.AdShowFailure
import ad.state.SealedRoot as AdViewEvent
import ad.state.AdsManager
import ad.state.BannerLoadedEvent
import ad.state.BannerShownEvent
import ad.state.SealedBase as FullScreenAdEvent
import ad.state.FullScreenAdResult
import ad.state.NativeLoadedEvent
import ad.state.NativeShownEvent
import ads.RestartState
import app.analytics.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.window.layout.WindowInfoTracker
import anim.TransactionAnimations
import app.click.ImageClickBinder
import callback.Callback
import com.bumptech.glide.Glide
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import crash.CrashHandler
import androidx.fragment.app.Fragment
import events.ScreenEvent as BaseEvent
import app.analytics.EventLogger
import app.executor.AppExecutors
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.FragmentLogCallbacks
import app.network.NetworkMonitor
import monitor.ScreenLogger
import app.navigation.LaunchTarget
import app.preferences.AppPreferences
import config.RemoteConfigRepository
import app.result.BackPressCallback
import app.result.createdFlowLauncher
import app.result.createdAnalyticsFlowLauncher
import app.result.resumedFlowLauncher
import app.result.scopedEventCollector
import app.result.ScreenViewModel
import app.result.startedFlowLauncher
import app.preferences.AppPreferences as SettingsProvider
import systembar.SystemBars
import app.analytics.AnalyticsManager as AnalyticsProvider
import transition.ScreenTransition
import utils.TimeUtils

abstract class BaseFeatureActivity<
        E : BaseEvent,
        VM : ScreenViewModel,
        VB : ViewBinding
        >(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {
    // Each holder calls get() on its injected Lazy the first time it is read, so reading any
    // holder before injection throws, because the Lazy fields are lateinit.
    private val analyticsProviderHolder by lazy { analyticsLazy.get() }

    @Inject
    lateinit var analyticsLazy: dagger.Lazy<AnalyticsProvider>

    private val settingsHolder by lazy { settingsLazy.get() }

    @Inject
    lateinit var settingsLazy: dagger.Lazy<SettingsProvider>

    private val routerHolder by lazy { routerLazy.get() }

    @Inject
    lateinit var routerLazy: dagger.Lazy<AppPreferences>

    private val navigatorHolder by lazy { navigatorLazy.get() }

    @Inject
    lateinit var navigatorLazy: dagger.Lazy<AdsManager>

    private val analyticsHolder by lazy { trackerLazy.get() }

    @Inject
    lateinit var trackerLazy: dagger.Lazy<AnalyticsManager>

    private val uiSettingsHolder by lazy { uiSettingsLazy.get() }

    @Inject
    lateinit var uiSettingsLazy: dagger.Lazy<RemoteConfigRepository>

    private val flowStateHolder: NetworkMonitor by lazy { flowStateLazy.get() }

    @Inject
    lateinit var flowStateLazy: dagger.Lazy<NetworkMonitor>

    private val adConfigHolder: AppExecutors by lazy { adConfigLazy.get() }

    @Inject
    lateinit var adConfigLazy: dagger.Lazy<AppExecutors>

    private val restartStateHolder: RestartState by lazy { restartStateLazy.get() }

    @Inject
    lateinit var restartStateLazy: dagger.Lazy<RestartState>

    // Assigned in onCreate before startObservers reads it; any read before that throws because the
    // property is lateinit.
    lateinit var windowInfoTracker: WindowInfoTracker

    /** The view that addScreen and replaceScreen put screens in; the main activity names its own. */
    open val containerId: Int = android.R.id.content

    abstract val viewModel: VM
    abstract val binding: VB
    abstract fun setupViews()


    // Registered with the back dispatcher only when hasBackCallback returns true.
    private val backCallback = BackPressCallback(this, 0)

    // This is always true, so whether bars are hidden depends only on the view model's lazyState.
    private val shouldRunWindowCheck = true

    open fun onSetup() {
    }

    // Read once in onCreate, so a value that changes later has no effect on this activity.
    open fun hasBackCallback(): Boolean {
        return false
    }

    open fun onViewReady() {
    }

    open fun onAdPlaceName(adPlaceName: String) {
    }

    // The default consumes all insets, so the root's children receive none; a subclass that draws
    // edge to edge must override this to pad its views.
    open fun consumeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return WindowInsetsCompat.CONSUMED
    }

    open fun onReady() {}

    // onResume replays the stored event through this method when the view model reports a pending
    // one.
    open fun setCurrentEvent(event: BaseEvent) {
        viewModel.lastEvent = event
    }

    open fun onSessionEnd() {
    }

    fun getAnalytics(): AnalyticsManager = analyticsHolder

    fun getRouter(): AppPreferences = routerHolder
    fun getNavigator(): AdsManager = navigatorHolder

    fun getUiSettings(): RemoteConfigRepository = uiSettingsHolder

    /** The same two under the names the start screens read. */
    val analyticsManager: AnalyticsManager @JvmName("analyticsManager") get() = analyticsHolder
    val remoteConfig: RemoteConfigRepository @JvmName("remoteConfig") get() = uiSettingsHolder

    /** The graph's preferences, remote config and ads manager under the names the main activity reads. */
    val appPreferences: AppPreferences get() = routerHolder
    val remoteConfigRepository: RemoteConfigRepository get() = uiSettingsHolder
    // The Kotlin Lazy wraps the holder, so every read resolves to the same AdsManager that
    // getNavigator returns.
    val adManager: Lazy<AdsManager> = lazy { navigatorHolder }

    /** Puts [screen] over the current one in [containerId]; with no [transition] it shows at once. */
    fun addScreen(screen: Fragment, transition: ScreenTransition? = null) =
        Companion.addScreen(this, screen, if (transition == null) 2 else DEFAULT_FLAG)

    /** Puts [screen] in place of the current one in [containerId]; back brings that one again. */
    fun replaceScreen(screen: Fragment, transition: ScreenTransition? = null) =
        Companion.replaceScreen(this, screen, if (transition == null) 2 else DEFAULT_FLAG)

    /** Shows the screen's banner or native ad; the screens with one override it. */
    open fun loadBannerAd() {}

    /** Leaves the screen for the main one; the start screens override it. */
    open fun openMainScreen() {}

    /** [index]: the slot the place is shown at (0 for the activity's own; an intro v3 page's number). */
    fun handleAdViewEvent(layout: BannerNativeContainerLayout, uiResource: AdViewEvent, placeName: String?, index: Int = 0) {
        // With placeName "home" and index 0, a shown or loaded event for "home" at index 1, or for
        // another place, leaves this layout untouched.
        when (uiResource) {
            is BannerShownEvent -> {
                val config = uiResource.bannerPlace
                // Only events for this layout's place name at this slot are applied; events for
                // other places are ignored, so one flow can serve several containers.
                if (config.placeName == placeName && uiResource.index == index) {
                    // The layout is sized from the place config before it is made visible.
                    layout.setAdSize(config)
                    ImageClickBinder.show(layout)
                }
            }
            is NativeShownEvent -> {
                val config = uiResource.nativePlace
                if (config.placeName == placeName && uiResource.index == index) {
                    layout.setAdSize(config)
                    ImageClickBinder.show(layout)
                }
            }
            is BannerPlaceEvent -> {
                // A place event for this name and slot hides the container.
                if (uiResource.placeName == placeName && uiResource.index == index) {
                    ImageClickBinder.hide(layout)
                }
            }
            is BannerLoadedEvent -> {
                val config = uiResource.bannerPlace
                // A loaded ad is marked shown before its view is attached; another slot's
                // index leaves the layout unchanged.
                if (config.placeName == placeName) {
                    val status = uiResource.index
                    if (status == index) {
                        getNavigator().markShown(config, status)
                        ImageClickBinder.show(layout)
                        layout.showBanner(uiResource.bannerView, config)
                    }
                }
            }
            is NativeLoadedEvent -> {
                val config = uiResource.nativePlace
                if (config.placeName == placeName) {
                    val status = uiResource.index
                    if (status == index) {
                        // As with banners, the native place is recorded as shown at this slot
                        // before the ad view is attached.
                        getNavigator().markShown(config, status)
                        ImageClickBinder.show(layout)
                        layout.showNative(uiResource.nativeAd, config)
                    }
                }
            }
        }
    }

    // Acts only on a FullScreenAdResult whose placeName equals the given one. On success the
    // payload goes to the callback and the method returns. Every failure value, and a null
    // failure, ends without calling the callback.
    fun handleFullScreenAdEvent(uiResource: FullScreenAdEvent, placeName: String?, callback: Callback) {
        if (uiResource is FullScreenAdResult && uiResource.placeName == placeName) {
            if (uiResource.success) {
                callback.onResult(uiResource.payload)
                return
            }
            when (uiResource.failure) {
                AdShowFailure.NotLoaded,
                AdShowFailure.Disabled,
                AdShowFailure.Capped,
                AdShowFailure.Error, null -> Unit
            }
        }
    }

    // Caps the font scale at 1.7, so a system scale of 2.0 becomes 1.7 and a scale of 1.5 is left
    // alone. The override is applied before super.attachBaseContext, while resources are not yet
    // created, which applyOverrideConfiguration requires.
    final override fun attachBaseContext(base: Context) {
        // The copy keeps the base context's own configuration unchanged.
        val override = Configuration(base.resources.configuration)
        if (override.fontScale > 1.7)
            applyOverrideConfiguration(override.apply {
                override.fontScale = 1.7f
            })
        super.attachBaseContext(
            base
        )
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        Log.i("AppScreen", "${this::class.java.simpleName} onConfigurationChanged")
        // Glide.with refuses a destroyed activity, so it is notified only while the activity is
        // alive.
        if (!isFinishing && !isDestroyed) {
            Glide.with(this).onConfigurationChanged(newConfig)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is edge to edge before any content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // In non-debuggable builds with the config flag set, this replaces the process-wide
        // default handler, and each activity created afterwards installs its own.
        if (!TimeUtils.isDebuggable(this)) {
            val config = getUiSettings().config()
            if (config.enableHandleCrash) {
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, 0))
            }
        }

        if (savedInstanceState == null) {
            Log.i("AppScreen", "${this::class.java.simpleName} onCreate savedInstanceState is null")
        } else {
            Log.i(
                "AppScreen",
                "${this::class.java.simpleName} onCreate savedInstanceState is non null"
            )
        }

        // The true argument also logs the lifecycles of fragments nested inside other fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            FragmentLogCallbacks(ScreenLogger),
            true
        )

        windowInfoTracker =
            WindowInfoTracker.getOrCreate(this)

        // The view model is read here, so a subclass's viewModel must already be usable inside
        // onCreate.
        if (shouldRunWindowCheck && viewModel.lazyState.value) {
            SystemBars.hide(this)
        }

        if (hasBackCallback())
            onBackPressedDispatcher.addCallback(this@BaseFeatureActivity, backCallback)

        val rootView = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets -> consumeInsets(v, insets) }

        // When state is being restored, setupViews is skipped, while onSetup and the two hooks
        // below still run.
        if (savedInstanceState == null) {
            setupViews()
        }

        // onSetup runs before the observers start, so anything they depend on must be prepared
        // there; onViewReady comes last.
        onSetup()
        startObservers()
        onViewReady()
    }

    // Launches five collections in lifecycleScope, which are all cancelled when the activity is
    // destroyed; each helper receives this activity as both its first and its last argument.
    open fun startObservers() {
        val eventFlow = viewModel.eventFlow
        lifecycleScope.launch(
            block = { createdFlowLauncher(this@BaseFeatureActivity, eventFlow, this@BaseFeatureActivity) }
        )
        val endSessionAfterBackground = getUiSettings().config().endSessionAfterBackground
        // Ad readiness is collected from STARTED when sessions end on leaving the foreground, and
        // from CREATED otherwise.
        val minActiveState = if (endSessionAfterBackground) Lifecycle.State.STARTED else Lifecycle.State.CREATED
        val adsTracker = getNavigator()
        lifecycleScope.launch(
            block = { scopedEventCollector(this@BaseFeatureActivity, minActiveState, adsTracker.adsReady, this@BaseFeatureActivity) }
        )
        lifecycleScope.launch(
            block = { resumedFlowLauncher(this@BaseFeatureActivity, flowStateHolder.networkFlow, this@BaseFeatureActivity) }
        )
        lifecycleScope.launch(
            block = { startedFlowLauncher(this@BaseFeatureActivity, windowInfoTracker.windowLayoutInfo(this@BaseFeatureActivity), this@BaseFeatureActivity) }
        )
        lifecycleScope.launch(
            block = { createdAnalyticsFlowLauncher(this@BaseFeatureActivity, getNavigator().adPlaceFlow, this@BaseFeatureActivity) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("AppScreen", "${this::class.java.simpleName} onDestroy")
        // The same config flag decides where the session ends: here when it is false, and in
        // onStop when it is true, so only one of the two paths calls onSessionEnd.
        if (!getUiSettings().config().endSessionAfterBackground) {
            onSessionEnd()
        }
        try {
            Glide.with(this).onDestroy()
        } catch (e: Exception) {
        }
    }


    final override fun onPause() {
        super.onPause()
        Log.i("AppScreen", "${this::class.java.simpleName} onPause")
        // onResume sets this back to true.
        viewModel.isReady = false
    }

    final override fun onRestart() {
        Log.i("AppScreen", "${this::class.java.simpleName} onRestart")
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        Log.i("AppScreen", "${this::class.java.simpleName} onResume")
        viewModel.isReady = true
        // The flag is cleared before the replay, so the stored event is replayed only once.
        if (viewModel.hasPending) {
            viewModel.hasPending = false
            setCurrentEvent(viewModel.lastEvent)
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("AppScreen", "${this::class.java.simpleName} onStart")
        Glide.with(this).onStart()

        // Determine if we should restart based on BaseApp holder
        val lastClosedAt = BaseApp.lastClosedAt
        // A value of 0 means no close was recorded. For example, with restartAfter at 30000 and a
        // close recorded 45000 ms ago, 45000 > 30000 gives a restart.
        val shouldRestart = lastClosedAt != 0L &&
            System.currentTimeMillis() - lastClosedAt > getUiSettings().config().restartAfter

        // It is cleared before the check acts, so the onStart of the next activity sees 0 and does
        // not restart again.
        BaseApp.lastClosedAt = 0L // Reset instantly
            if (shouldRestart) {
                if (getUiSettings().config().useRestart) {
                    EventLogger.logEvent(getAnalytics(), "restart_app")
                    // The restart flag is set before the launch activity starts, so it is already
                    // set when that activity starts.
                    restartStateHolder.restartPending = true
                    val intent = Intent(Intent.ACTION_VIEW, null, this, LaunchTarget.activityClass)
                    // CLEAR_TASK with NEW_TASK removes every activity in the current task,
                    // including this one, before the launch target starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
    }

    override fun onStop() {
        super.onStop()
        Log.i("AppScreen", "${this::class.java.simpleName} onStop")
        if (getUiSettings().config().endSessionAfterBackground) {
            onSessionEnd()
        }
        Glide.with(this).onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Log.i("AppScreen", "${this::class.java.simpleName} onWindowFocusChanged hasFocus = $hasFocus")
        super.onWindowFocusChanged(hasFocus)
        // Repeats the onCreate bar check on every focus change, whether focus is gained or lost.
        if (shouldRunWindowCheck && viewModel.lazyState.value) {
            SystemBars.hide(this)
        }
    }

    companion object {
        /**
         * Bit 2 is clear in 0, so this value selects the DETAIL transition.
         */
        const val DEFAULT_FLAG = 0

        /**
         * The fragment's class name is its tag and its back-stack name, so a class appears at most
         * once on the stack. With a stack A, B, C, adding a new B pops B and C, then adds the new
         * B over A.
         */
        @JvmStatic
        fun addScreen(
            activity: BaseFeatureActivity<*, *, *>,
            screen: Fragment,
            flag: Int
        ) {
            // Bit 2 in the flag skips the detail transition
            val transition = if ((flag and 2) != 0) null else ScreenTransition.DETAIL
            val fullScreen = activity.supportFragmentManager
            val tag = screen::class.java.name
            fullScreen.findFragmentByTag(tag)?.let {
                // The pop is queued before the transaction below, and the fragment manager runs
                // them in that order.
                fullScreen.popBackStack(
                    tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            val transaction = fullScreen.beginTransaction()
            if (transition != null) {
                TransactionAnimations.applyTransition(transaction, transition)
            }
            transaction.setReorderingAllowed(true)
            transaction.add(activity.containerId, screen, tag)
            transaction.addToBackStack(tag)
            // This commit still runs after state has been saved, but the transaction is not kept
            // in the saved state.
            transaction.commitAllowingStateLoss()

        }


        /**
         * Works like addScreen, except that the new screen replaces the fragments in the
         * container; popping its back-stack entry brings the previous ones back.
         */
        @JvmStatic
        fun replaceScreen(
            activity: BaseFeatureActivity<*, *, *>,
            screen: Fragment,
            flag: Int
        ) {
            // Bit 2 in the flag skips the detail transition
            val transition = if ((flag and 2) != 0) null else ScreenTransition.DETAIL
            val fullScreen = activity.supportFragmentManager
            val tag = screen::class.java.name
            fullScreen.findFragmentByTag(tag)?.let {
                fullScreen.popBackStack(
                    tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }

            val transaction = fullScreen.beginTransaction()
            if (transition != null) {
                TransactionAnimations.applyTransition(transaction, transition)
            }
            transaction.setReorderingAllowed(true)
            transaction.replace(activity.containerId, screen, tag)
            transaction.addToBackStack(tag)
            transaction.commitAllowingStateLoss()

        }
    }

}
