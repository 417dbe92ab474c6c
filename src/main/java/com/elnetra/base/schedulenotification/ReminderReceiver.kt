/*
 * Handles a reminder alarm by posting one notification and then arming the next alarm. It picks a
 * title and description pair from the stored reminderIndex and builds a pending intent that opens
 * LaunchTarget's activity. The notification helper's coroutine scope does the posting. Every path
 * past the null-context check calls ReminderScheduler.scheduleReminder once, so the chain
 * continues even when nothing is posted: while isBootHandled is true, or when the index is out of
 * range.
 */
package com.elnetra.base.schedulenotification

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elnetra.featuremain.R
import app.navigation.LaunchTarget
import notification.ReminderScheduler
import app.preferences.AppPreferences
import com.elnetra.base.BaseApp
import kotlinx.coroutines.launch

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        // The cast throws ClassCastException unless the application object is a BaseApp.
        val app = (context.applicationContext) as BaseApp
        val helper = app.notificationHelper
        val ctx = helper.context
        val preferences = AppPreferences(ctx)
        val isBootHandled = preferences.isBootHandled
        if (isBootHandled) {
            ReminderScheduler.scheduleReminder(context)
            return
        }

        val reminderIndex = preferences.reminderIndex
        val randomNumber: Int

        val title: String
        val description: String
        // Zero means pick at random. (1..9) is inclusive, so scenario 10 appears only when
        // reminderIndex is 10. Example: index 0 draws, say, 4 and uses the title_4 strings; index
        // 7 always uses title_7.
        if (reminderIndex == 0) {
            randomNumber = (1..9).random()
        } else {
            randomNumber = reminderIndex
        }
        when (randomNumber) {
            1 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_1)
                description = ctx.getString(R.string.schedule_daily_scenario_description_1)
            }

            2 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_2)
                description = ctx.getString(R.string.schedule_daily_scenario_description_2)
            }

            3 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_3)
                description = ctx.getString(R.string.schedule_daily_scenario_description_3)
            }

            4 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_4)
                description = ctx.getString(R.string.schedule_daily_scenario_description_4)
            }

            5 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_5)
                description = ctx.getString(R.string.schedule_daily_scenario_description_5)
            }

            6 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_6)
                description = ctx.getString(R.string.schedule_daily_scenario_description_6)
            }

            7 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_7)
                description = ctx.getString(R.string.schedule_daily_scenario_description_7)
            }

            8 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_8)
                description = ctx.getString(R.string.schedule_daily_scenario_description_8)
            }

            9 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_9)
                description = ctx.getString(R.string.schedule_daily_scenario_description_9)
            }

            10 -> {
                title = ctx.getString(R.string.schedule_daily_scenario_title_10)
                description = ctx.getString(R.string.schedule_daily_scenario_description_10)
            }

            else -> {
                // Any index outside 0..10, such as 11 or -1, posts nothing. Returning here also
                // leaves title and description definitely assigned below.
                ReminderScheduler.scheduleReminder(context)
                return
            }
        }

        val launchActivity = LaunchTarget.activityClass
        val notificationIntent = Intent(Intent.ACTION_VIEW, null, ctx, launchActivity)
        val extras = Bundle()
        extras.putBoolean("EXTRA_SCHEDULE_DAILY_NOTIFICATION", true)
        notificationIntent.putExtras(extras)
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK clears
        // any existing task for that activity first.
        notificationIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        // 114 serves both as the PendingIntent request code and as the first argument to
        // sendNotificationByBigPicture, so every firing reuses it.
        val requestCode = 114

        val contentPendingIntent = PendingIntent.getActivity(ctx, requestCode, notificationIntent, helper.pendingIntentFlags)

        // Runs asynchronously, so onReceive can return and the next alarm can be scheduled before
        // posting finishes.
        helper.scope.launch {
            helper.sendNotificationByBigPicture(requestCode, title = title, text = description, contentPendingIntent = contentPendingIntent)
        }
        ReminderScheduler.scheduleReminder(context)
    }

}
