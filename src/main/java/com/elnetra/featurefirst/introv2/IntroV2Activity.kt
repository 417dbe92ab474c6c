package com.elnetra.featurefirst.introv2

import ad.state.FullScreenAdResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.EventLogger
import app.dialogs2.ScreenType
import app.intro.launch.ActivityViewModelSource
import app.intro.launch.IntroAutoAdvance
import app.intro.launch.IntroViewModel
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroV2Binding
import dagger.hilt.android.AndroidEntryPoint
import extensions.setOnSingleClickListener
import kotlinx.coroutines.launch
import navigation.MainNavigator

/** The pages of the second intro: 1-3 its content pages, 100 its full native ad page. */
class PagerState(val pages: List<Int>)

/**
 * The second intro: its three pages in a pager (a full native ad page after the second when that
 * ad is enabled) with a next button; it turns to the last page by itself after the time remote
 * config sets, and leaves through the "pass_intro" interstitial to the main screen.
 */
@AndroidEntryPoint
class IntroV2Activity : Hilt_IntroV2Activity<IntroViewModel, ActivityIntroV2Binding>(R.layout.activity_intro_v2) {

    companion object {
        /** Set once a second intro has been left; its first-open events stop then. */
        var skipFirstOpenTracking = false
    }

    /** Opens the intro with the shortcut target to go on to, as the first intro's start does. */
    object IntroV2Launcher {
        @JvmStatic
        fun openThis(companion: Companion, activity: Activity, targetScreen: String) {
            // NEW_TASK with CLEAR_TASK makes the intro the only activity of a fresh task, so back
            // does not return to the caller.
            activity.startActivity(
                Intent(activity, IntroV2Activity::class.java).putExtra("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    override val binding: ActivityIntroV2Binding by ActivityBindingDelegate { ActivityIntroV2Binding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    override val viewModel: IntroViewModel by ViewModelLazy(
        IntroViewModel::class,
        { ActivityViewModelSource(this, 1)() as ViewModelStore },
        { ActivityViewModelSource(this, 0)() as ViewModelProvider.Factory },
        { ActivityViewModelSource(this, 2)() as CreationExtras }
    )

    /**
     * Makes the get-start events fire once per activity, even when the last page's button is
     * tapped again before the interstitial ends.
     */
    var hasLoggedGetStart = false
    private var autoAdvanced = false
    /**
     * Empty when the extra is absent or there is no intent.
     */
    private val targetScreen by lazy { intent?.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN").orEmpty() }

    fun eventTracker() = getAnalytics()
    fun adsNavigator() = getNavigator()
    fun getRemoteConfig() = getUiSettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
    }

    override fun onSetup() {
        val adPage = getNavigator().getAdUnit("intro_item_v2_full").enable
        // With the ad page on, the list is [1, 2, 100, 3]: four pages, the last at index 3.
        val state = PagerState(if (adPage) listOf(1, 2, 100, 3) else listOf(1, 2, 3))
        binding.pager.adapter = IntroV2PagerAdapter(this, state.pages)
        // Swiping is off; pages change only through the next button and the automatic advance.
        binding.pager.isUserInputEnabled = false
        binding.tvNext.setOnSingleClickListener { next(state) }
        // Loaded at setup so the interstitial has time to be ready before the last page is left.
        getNavigator().loadAd(this, "pass_intro")
        lifecycleScope.launch { IntroAutoAdvance(this@IntroV2Activity)() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The intro is left when the interstitial has ended, or at once when none showed.
                getNavigator().events.collect { event -> if (event is FullScreenAdResult && event.placeName == "pass_intro") openMainScreen() }
            }
        }
    }

    /** The next button: the next page, or from the last one the interstitial and on. */
    private fun next(state: PagerState) {
        // The last index is size - 1, e.g. 3 when the ad page makes four pages.
        if (binding.pager.currentItem == state.pages.size - 1) {
            // Skipped once an intro has been left in this process, and after the first tap here.
            if (!skipFirstOpenTracking && !hasLoggedGetStart) {
                hasLoggedGetStart = true
                EventLogger.logEvent(eventTracker(), "first_open_3_intro_get_start")
                // Reads "auto" only if onAutoAdvanced(true) came before this tap.
                EventLogger.logEvent(eventTracker(), if (autoAdvanced) "first_open_3_intro_get_start_auto" else "first_open_3_intro_get_start_manual")
            }
            // The main screen is not opened here; the collector in onSetup opens it on this
            // place's FullScreenAdResult.
            getNavigator().showInterstitial(this, "pass_intro")
        } else {
            binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
        }
    }

    /** The pager was turned to its last page by itself. */
    fun onAutoAdvanced(advanced: Boolean) {
        autoAdvanced = advanced
    }

    override fun openMainScreen() {
        // A result arriving while the activity is already finishing opens nothing more.
        if (isFinishing) return
        // Set before the main screen opens, so any later intro in this process skips its
        // first-open events.
        skipFirstOpenTracking = true
        BaseApp.isOnboarding = false
        MainNavigator.openMain(this, targetScreen, false, true, getUiSettings().homeSettings.startTab)
    }
}
