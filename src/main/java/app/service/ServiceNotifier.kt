/*
 * Holds the app context and a main-thread coroutine scope, and turns a title, text and tap intent
 * into a posted notification. Sending registers the high-importance channel first, then wraps both
 * texts in Ref holders and hands them to ServiceNotificationTask, which reads owner.context back
 * while it builds.
 */
package app.service

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.elnetra.featuremain.R
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ServiceNotifier @Inject constructor(val context: Context) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * From API 31 a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is chosen
     * there and FLAG_UPDATE_CURRENT is used below that.
     */
    val pendingIntentFlags: Int =
        if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT

    /**
     * Posts the reminder through ServiceNotificationTask, first making sure its channel exists
     * (from Android 8 a notification on a missing channel is dropped).
     */
    suspend fun sendNotificationByBigPicture(requestCode: Int, title: CharSequence?, text: CharSequence?, contentPendingIntent: PendingIntent?) {
        // Repeating this on every send does no harm: for a channel that already exists, only
        // user-visible fields such as the name get updated, never its importance.
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder("service_notification_channel_id", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.reminder_channel_name))
                .build()
        )
        // ServiceNotificationTask takes its texts as Ref holders, so each value is boxed here.
        val titleRef = Ref.ObjectRef<CharSequence?>().apply { element = title }
        val textRef = Ref.ObjectRef<CharSequence?>().apply { element = text }
        ServiceNotificationTask(this, titleRef, textRef, contentPendingIntent).postNotification()
    }

    companion object
}
