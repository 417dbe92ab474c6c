package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether to ask for the notification permission: only while the app's notifications are off. */
fun shouldRequestNotificationPermission(context: Context): Boolean =
    !NotificationManagerCompat.from(context).areNotificationsEnabled()
