package com.elnetra.featurefirst.introv3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import app.dialogs2.ScreenType
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityIntroV3Binding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import navigation.MainNavigator

/**
 * The third intro: its three pages in a pager, with a full native ad page after each page that
 * remote config lists; the pages' forward buttons turn it, the last one goes on to the main screen.
 */
@AndroidEntryPoint
class IntroV3Activity : Hilt_IntroV3Activity<IntroV3ViewModel, ActivityIntroV3Binding>(R.layout.activity_intro_v3) {

    companion object {
        /** Set once an intro v3 has been left; the pages' first-open events stop then. */
        var isNotFirstOpen = false
    }

    /** Opens the intro with the shortcut target to go on to, as the first intro's start does. */
    object IntroV3Launcher {
        @JvmStatic
        fun start(companion: Companion, activity: Activity, targetScreen: String) {
            // NEW_TASK with CLEAR_TASK leaves the intro alone in a fresh task, so back does not
            // return to the caller.
            activity.startActivity(
                Intent(activity, IntroV3Activity::class.java).putExtra("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    override val binding: ActivityIntroV3Binding by ActivityBindingDelegate { ActivityIntroV3Binding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    override val viewModel: IntroV3ViewModel by viewModels()
    val activityBinding get() = binding
    val remoteConfigProvider get() = getUiSettings()

    /** Set when a full ad page has started its action, so it runs once. */
    var fullAdPageActionStarted = false

    private val targetScreen by lazy { intent?.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.INTRODUCTION
    }

    override fun onSetup() {
        val settings = remoteConfigProvider.settings
        // Content pages 1-3, each followed by its full ad page (100 + page) when listed and its
        // place is on (as intro v2 checks its own).
        val adPage = getNavigator().getAdUnit("intro_item_v3_full").enable
        // E.g. fullAdPages [1, 3] with the ad on gives [1, 101, 2, 3, 103]; with it off, [1, 2,
        // 3].
        val pages = ArrayList<Int>()
        for (page in 1..3) {
            pages += page
            if (adPage && settings.fullAdPages.contains(page)) pages += 100 + page
        }
        binding.viewPager.adapter = IntroV3PagerAdapter(supportFragmentManager, lifecycle, settings.fullAdPages, pages)
        // Swiping is off; only showNextPage and the full ad pages' action turn the pager.
        binding.viewPager.isUserInputEnabled = false
    }

    /** The next page, or the main screen after the last. */
    fun showNextPage() {
        val pager = binding.viewPager
        // Needs the adapter set in onSetup; called earlier, the !! throws.
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        } else {
            // Set before the main screen opens, so later intro pages in this process skip their
            // first-open events.
            isNotFirstOpen = true
            BaseApp.isOnboarding = false
            MainNavigator.openMain(this, targetScreen, false, true, remoteConfigProvider.homeSettings.startTab)
        }
    }

    /** A full ad page's action: after the intro's auto-advance time it moves on by itself. */
    suspend fun launchAction() {
        // Seconds to milliseconds, e.g. 5 gives 5000; zero or less moves on at once, and
        // cancelling the caller's scope cancels the move.
        delay(remoteConfigProvider.getIntroConfig().autoCloseSeconds * 1000L)
        showNextPage()
    }
}
