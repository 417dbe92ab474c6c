/*
 * Builds and posts one ongoing, maximum-priority alarm notification for a ServiceNotifier, reading
 * the title and body out of their Ref holders only when it builds. The large icon is loaded on
 * Dispatchers.IO, and building and posting then go on in the caller's coroutine context.
 */
package app.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.elnetra.featuremain.R.color as R_color
import com.elnetra.featuremain.R.drawable as R_drawable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceNotificationTask(
    private val owner: ServiceNotifier, private val title: Ref.ObjectRef<CharSequence?>, private val body: Ref.ObjectRef<CharSequence?>, private val intent: PendingIntent?
) {
    suspend fun postNotification() {
        // A null bitmap is allowed here, because setLargeIcon takes a nullable Bitmap.
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { loadIcon(owner) }

        // This channel id must match the one ServiceNotifier registers before each send.
        val builder = NotificationCompat.Builder(owner.context, "service_notification_channel_id")
            .setContentTitle(title.element)
            .setContentText(body.element)
            .setSmallIcon(R_drawable.ic_notification_small)
            .setLargeIcon(bitmap)
            .setColor(owner.context.getColor(R_color.colorPrimary))
            .setContentIntent(intent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setOngoing(true)
            .build()

        val notificationManager = owner.context.getSystemService(NotificationManager::class.java)
        // The id is fixed, so each post replaces the previous notification from this task.
        notificationManager.notify(1003, builder)
    }
}
