package app.utils

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while the camera scans (on), or lets it sleep again (off). */
fun applyActivityFlag(keepScreenOn: Boolean, activity: Activity) {
    // Repeated calls with the same value change nothing more; the flag is not counted.
    if (keepScreenOn) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
