package app.service

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ServiceNotifier @Inject constructor(val context: Context) {
    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is used there
     * and FLAG_UPDATE_CURRENT on older versions.
     */
    val pendingIntentFlags: Int =
        if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

    companion object
}
