/*
 * Checks what application start leaves behind: an alarm whose PendingIntent targets
 * ReminderReceiver, and LaunchTarget pointing to SplashActivity.
 */
package com.elnetra.base

import android.app.AlarmManager
import android.content.Context
import app.navigation.LaunchTarget
import com.elnetra.base.schedulenotification.ReminderReceiver
import com.elnetra.featurefirst.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theStartedApplicationSetsTheFirstDailyReminderAndOpensTheSplashFromIt() {
        // peekNextScheduledAlarm leaves the alarm in place. The test schedules nothing itself, so
        // the alarm comes from the application's start.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(ReminderReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(SplashActivity::class.java, LaunchTarget.activityClass)
    }
}
