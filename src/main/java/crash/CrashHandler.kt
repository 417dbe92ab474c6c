package crash

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.navigation.LaunchTarget
import kotlin.system.exitProcess

/**
 * The process-wide handler a release build installs when remote config enables crash handling:
 * an uncaught exception is logged and the app starts again from its launch screen in a new task.
 * [kind] 0 is the only kind.
 */
class CrashHandler(private val activity: Activity, private val kind: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("AppScreen", "Uncaught exception in ${thread.name} (kind $kind)", throwable)
        val intent = Intent(activity, LaunchTarget.activityClass)
        // CLEAR_TASK drops the old back stack so the restart starts from the launch screen alone;
        // it only takes effect together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        // Ends the process with status 10 right away, so the default handler never runs.
        exitProcess(10)
    }
}
