/*
 * Re-arms the reminder alarm on a broadcast, but only once. While the stored isBootHandled flag is
 * false, it cancels the alarm behind ReminderScheduler's pending intent, sets the flag and
 * schedules again. Once the flag is true, later broadcasts do nothing here.
 */
package com.elnetra.base.schedulenotification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.ReminderScheduler
import app.preferences.AppPreferences

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val preferences = AppPreferences(context)
        val isBootHandled = preferences.isBootHandled
        // If device was rebooted
        if (!isBootHandled) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Cancel the previous alarm
            alarmManager.cancel(ReminderScheduler.createPendingIntent(context))

            preferences.isBootHandled = true

            // And schedule a new one
            ReminderScheduler.scheduleReminder(context)
        }
    }
}
