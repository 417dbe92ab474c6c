/*
 * Covers the daily reminder chain. ReminderScheduler sets an alarm, and firing it runs
 * ReminderReceiver, which posts a notification and sets the next alarm. BOOT_COMPLETED sets the
 * alarm again at the hour stored in AppPreferences, and after a boot a fired alarm only
 * reschedules. The last test checks both receivers' exported flags and the class behind the
 * provider's authority.
 */
package com.elnetra.base.schedulenotification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.preferences.AppPreferences
import com.elnetra.base.glide.GenericFileProvider
import com.elnetra.featuremain.R
import notification.ReminderScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun theDailyAlarmFiresTheReminderWhichPostsANotificationAndSetsTheNextOne() {
        ReminderScheduler.scheduleReminder(app)
        // Firing the peeked alarm sends its PendingIntent to the receiver.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        val posted = waitForNotification()

        // The test accepts any of the ten titles, so it does not depend on which one the receiver
        // picks; "android.title" is the notification's title extra.
        val titles = (1..10).map { app.getString(titleIds[it - 1]) }
        assertTrue(posted.extras.getCharSequence("android.title").toString() in titles)
        // Exactly one alarm remains: the receiver's new one, with no second one beside it.
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun bootCompletedSetsTheReminderAgainAtItsHour() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot broadcast is delivered on the main looper, so the looper is idled before the
        // alarms are read.
        shadowOf(Looper.getMainLooper()).idle()

        val alarm = alarms.nextScheduledAlarm!!
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, intent.component!!.className)
        // triggerAtMs is read as a calendar in the default time zone, and its hour must equal the
        // stored reminder hour.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(AppPreferences(app).reminderHour, at.get(Calendar.HOUR_OF_DAY))
        // The boot flag is stored; the next test shows that a fired alarm then posts nothing.
        assertTrue(AppPreferences(app).isBootHandled)
    }

    @Test
    fun afterABootTheFiringAlarmOnlySetsTheNextOne() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()

        // No notification is posted after a boot-time firing, yet the alarm is still renewed.
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun theReceiversAndTheFileProviderAreDeclared() {
        val pm = app.packageManager
        // The reminder receiver is not exported, so other apps cannot send to it. The boot
        // receiver is exported to receive the system broadcast.
        assertFalse(pm.getReceiverInfo(ComponentName(app, ReminderReceiver::class.java), 0).exported)
        assertTrue(pm.getReceiverInfo(ComponentName(app, BootReceiver::class.java), 0).exported)
        assertEquals(GenericFileProvider::class.java.name, pm.resolveContentProvider("com.elnetra.featuremain.provider", 0)!!.name)
    }

    /** The notification is posted on the helper's scope after its icon loads on the IO dispatcher. */
    private fun waitForNotification(): android.app.Notification {
        // Up to 200 rounds, about two seconds of sleeps, each idling the main looper so the post
        // can run.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            notifications.allNotifications.firstOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no notification posted")
    }

    /**
     * The ids are in the order of their numbers, so titleIds[it - 1] maps 1..10 onto the ten
     * titles.
     */
    private val titleIds = listOf(
        R.string.schedule_daily_scenario_title_1, R.string.schedule_daily_scenario_title_2,
        R.string.schedule_daily_scenario_title_3, R.string.schedule_daily_scenario_title_4,
        R.string.schedule_daily_scenario_title_5, R.string.schedule_daily_scenario_title_6,
        R.string.schedule_daily_scenario_title_7, R.string.schedule_daily_scenario_title_8,
        R.string.schedule_daily_scenario_title_9, R.string.schedule_daily_scenario_title_10,
    )
}
