package navigation

import android.app.Activity
import android.content.Intent
import com.elnetra.base.ui.BaseFeatureActivity

/**
 * Opens the main screen (com.elnetra.featuremain.ui.MainActivity, named by class name as the
 * start screens read it) and ends the onboarding: later runs go from the splash straight there.
 */
object MainNavigator {
    /**
     * If this string stops matching the activity's real name, the mismatch only shows when an
     * intent is started, as ActivityNotFoundException.
     */
    const val MAIN_ACTIVITY = "com.elnetra.featuremain.ui.MainActivity"

    @JvmStatic
    fun start(activity: Activity, targetScreen: String) {
        activity.startActivity(
            Intent().setClassName(activity, MAIN_ACTIVITY)
                .putExtra("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
        )
    }

    /** Leaves the onboarding for the main screen on [startTab], dropping the start screens. */
    @JvmStatic
    fun openMain(
        activity: BaseFeatureActivity<*, *, *>,
        targetScreen: String,
        fromSplash: Boolean,
        clearTask: Boolean,
        startTab: Int
    ) {
        // Cleared first, so later launches go from the splash straight to the main screen.
        activity.getRouter().putFirstTime(false)
        val intent = Intent().setClassName(activity, MAIN_ACTIVITY)
            .putExtra("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
            .putExtra("KEY_IS_OPEN_FROM_SPLASH", fromSplash)
            .putExtra("KEY_START_TAB", startTab)
        // With both flags the start screens below are dropped. Without them only this activity
        // finishes, and any others stay on the back stack.
        if (clearTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
        activity.finish()
    }
}

/** Leaves a start screen for the next one: the base activity's openMainScreen. */
object NextScreenNavigator {
    @JvmStatic
    fun open(activity: BaseFeatureActivity<*, *, *>, targetScreen: String) {
        activity.openMainScreen()
    }
}

/** With the intro turned off, the language screen goes straight to the main screen. */
object HomeNavigator {
    @JvmStatic
    fun navigate(activity: BaseFeatureActivity<*, *, *>, targetScreen: String) {
        // A fresh task, not opened from the splash, on the first tab.
        MainNavigator.openMain(activity, targetScreen, false, true, 0)
    }
}
