package app.navigation

import android.app.Activity

/**
 * The screen a fresh start of the app opens (the launcher, the splash): the daily reminder and the
 * restart after a long time in the background start it. The application sets it when it starts.
 */
object LaunchTarget {
    /**
     * Reading this before the application sets it throws UninitializedPropertyAccessException.
     */
    lateinit var activityClass: Class<out Activity>
}
