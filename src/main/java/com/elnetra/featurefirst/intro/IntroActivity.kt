/*
 * Hosts the three-page intro pager and moves on to the next screen once ads respond. onSetup wires
 * a pager that users cannot swipe, with a dot indicator and two finish buttons. onReady asks
 * AdsHelper to load the intro native and interstitial ads and to preload two home ads.
 * startObservers collects three navigator flows only while the activity is at least STARTED. An
 * intro_bottom ad-place callback jumps to the last page and sets adLoaded, so the next onResume
 * calls navigateNext, which opens the screen named by the shortcut target extra; the static
 * destroyed flag, shared with the page fragments, stops first-open events.
 */
package com.elnetra.featurefirst.intro

import app.builder.AdsHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import app.analytics.EventLogger
import intro.IntroClickListener
import intro.IntroPageChangeCallback
import intro.IntroPagerAdapter
import app.intro.launch.IntroViewModel
import kotlinx.coroutines.launch
import navigation.MainNavigator
import navigation.NextScreenNavigator
import app.dialogs2.ScreenType
import systemui.hideNavigationBar

@AndroidEntryPoint
class IntroActivity : Hilt_IntroActivity<IntroViewModel, ActivityIntroBinding>(
    R.layout.activity_intro
) {
    companion object {
        // Set once the intro screen has been destroyed; first-open events are only sent before that
        var destroyed = false

        /**
         * Starts the intro in a fresh task, clearing any existing one, and passes the shortcut
         * target plus a change-language flag that is always true.
         */
        fun start(activity: Activity, targetScreenFromShortCut: String) {
            val faceIntent = Intent(activity, IntroActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                val data = Bundle()
                data.putString("KEY_SHORTCUT_TARGET_SCREEN", targetScreenFromShortCut)
                data.putBoolean("KEY_IS_OPEN_FROM_CHANGE_LANGUAGE", true)
                this.putExtras(data)
            }
            activity.startActivity(faceIntent)
        }
    }

    // Set when the intro ad was clicked; the next resume moves on
    private var adLoaded = false

    var wasPaused = false

    override val binding: ActivityIntroBinding by ActivityBindingDelegate(IntroBindingFactory())
    override val viewModel: IntroViewModel by viewModels()

    /**
     * Read lazily, on first use after the activity has its intent; a missing extra or null intent
     * gives an empty string, which is then handed to both NextScreenNavigator and MainNavigator.
     */
    private val targetScreen by lazy {
        intent?.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN").orEmpty()
    }
    /**
     * Falls back to false both when the extra is absent and when the intent is null.
     */
    private val needTrackingInitialize by lazy {
        intent?.getBooleanExtra("KEY_NEED_TRACKING_INITIALIZE", false) ?: false
    }

    private val bannerEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
        // False on both bars asks for light system icons, suited to a dark background behind the
        // status and navigation bars.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
        hideNavigationBar()
    }

    override fun onSetup() {
        val adapter = IntroPagerAdapter(supportFragmentManager, lifecycle)
        // With swipe-to-next enabled in remote config, the third-page button and the native ad
        // container are hidden from the start.
        if (remoteConfig.uiSettings.introSwipeToNext) {
            binding.apply {
                ivStepFinishStep3.hide()
                layoutBannerNative.hide()
            }
        }
        binding.viewPager.adapter = adapter
        // User swipes are off, so pages only change through code, such as setCurrentItem in
        // showGetStartWhenAdReady.
        binding.viewPager.isUserInputEnabled = false
        // Keeps up to three pages on each side alive, so page fragments are not torn down and
        // re-inflated while moving between pages.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.registerOnPageChangeCallback(IntroPageChangeCallback(this))
        // Bound after the adapter is set, so the indicator can read the page count.
        binding.dotsIndicator.setViewPager(binding.viewPager)
        // The two finish buttons share one listener type and are told apart only by the index, 0
        // or 1.
        binding.ivStepFinish.setOnClickListener(IntroClickListener(this, 0))
        binding.ivStepFinishStep3.setOnClickListener(IntroClickListener(this, 1))
    }

    override fun startObservers() {
        super.startObservers()
        // Each flow gets its own coroutine; repeatOnLifecycle cancels collection when the activity
        // drops below STARTED and restarts it on the next start.
        val nativeAdEvents = getNavigator().adsReady
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every adsReady emission shows the intro_bottom native ad again.
                nativeAdEvents.collect { loadBannerAd() }
            }
        }
        val interstitialEvents = getNavigator().fullScreenEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A full-screen ad event navigates with isFromAdReady false, so the two get-start
                // events are not logged on this path.
                interstitialEvents.collect { navigateNext(false) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // getNavigator() is called inside the block, so each restart collects from
                // whatever the navigator returns at that time.
                getNavigator().uiResources.collect { handleAdViewEvent(binding.layoutBannerNative, it, "intro_bottom") }
            }
        }
    }

    /**
     * Always true, because bannerEnabled is a constant.
     */
    override fun hasBackCallback(): Boolean {
        return bannerEnabled
    }

    /**
     * Only the intro_bottom place reacts; any other place name is ignored.
     */
    override fun onAdPlaceName(adPlaceName: String) {
        if (adPlaceName == "intro_bottom") {
            adLoaded = true
            Toast.makeText(
                this,
                getString(R.string.all_welcome_to_app, getText(R.string.app_name)),
                Toast.LENGTH_LONG
            ).show()
            // adLoaded is set first, so once the toast and page jump happen, the following
            // onResume navigates on.
            binding.showGetStartWhenAdReady()
        }
    }

    /**
     * Returns the insets unchanged, so nothing is consumed here.
     */
    override fun consumeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return insets
    }

    private fun ActivityIntroBinding.showGetStartWhenAdReady() {
        viewPager.adapter as IntroPagerAdapter
        // Index 2 is the third page; false skips the scroll animation.
        viewPager.setCurrentItem(2, false)
        // destroyed is static, so once any intro instance has been destroyed this event is never
        // logged again in the process.
        if (!destroyed) {
            EventLogger.logEvent(analyticsManager, "first_open_3_intro_ad_clicked")
        }
    }

    /**
     * With isFromAdReady true, two get-start events are logged first; both paths then open the
     * next screen with targetScreen.
     */
    fun navigateNext(isFromAdReady: Boolean) {
        if (isFromAdReady) {
            EventLogger.logEvent(analyticsManager, "first_open_3_intro_get_start")
            EventLogger.logEvent(analyticsManager, "first_open_3_intro_get_start_auto")
        }
        NextScreenNavigator.open(this, targetScreen)
    }

    /**
     * Loads the two ads this screen uses (intro_bottom and pass_intro) and preloads two home ads
     * for the screen that follows.
     */
    override fun onReady() {
        AdsHelper.loadNativeAd(getNavigator(), this, "intro_bottom")
        AdsHelper.loadInterstitialAd(getNavigator(), this, "pass_intro")
        AdsHelper.preloadNativeAd(getNavigator(), this, "home_bottom")
        AdsHelper.preloadNativeAd(getNavigator(), this, "home_pager_bottom")
    }

    override fun loadBannerAd() {
        AdsHelper.showNativeAd(getNavigator(), this, "intro_bottom")
    }

    /**
     * Clears the onboarding flag before opening main with the shortcut target and the start tab
     * from remote config.
     */
    override fun openMainScreen() {
        BaseApp.isOnboarding = false
        MainNavigator.openMain(
            this,
            targetScreen,
            false,
            true,
            remoteConfig.homeSettings.startTab
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set after super and never cleared, so later intro instances and page fragments skip
        // their first-open events.
        destroyed = true
    }

    override fun onResume() {
        super.onResume()
        // adLoaded is never reset, so every resume after the intro ad callback calls navigateNext
        // again.
        if (adLoaded) {
            navigateNext(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Re-applied on every focus change so the navigation bar stays hidden after the window
        // regains focus.
        hideNavigationBar()
    }
}
