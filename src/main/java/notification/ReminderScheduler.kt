/*
 * Schedules a one-shot wake-up alarm that broadcasts to ReminderReceiver at the hour and minute
 * stored in AppPreferences.
 */
package notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elnetra.base.schedulenotification.ReminderReceiver
import app.preferences.AppPreferences
import java.util.Calendar

object ReminderScheduler {

    fun createPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context.applicationContext, ReminderReceiver::class.java)
        // Fixed request code so a new schedule replaces the previous alarm
        return PendingIntent.getBroadcast(
            context.applicationContext,
            1111222,
            intent,
            PendingIntent.FLAG_MUTABLE
        )
    }

    fun scheduleReminder(context: Context) {
        val prefs =  AppPreferences(context)
        // Both the global disable flag and the reminder toggle must allow it; otherwise the method
        // returns and any alarm already set is left untouched.
        if (prefs.isDisabled()) {
            return
        }
        if (!prefs.getReminderEnabled()) return

        val alarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, prefs.getReminderHour())
            set(Calendar.MINUTE, prefs.getReminderMinute())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)

            val now = Calendar.getInstance()
            // With a reminder at 08:30 and the time now 09:00, today's 08:30 is past, so the alarm
            // moves to 08:30 tomorrow; a time exactly equal to now is kept.
            if (timeInMillis < now.timeInMillis) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
            // The alarm fires once and may run during idle mode, though not at an exact moment.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                timeInMillis,
                createPendingIntent(context)
            )
        }
    }
}
