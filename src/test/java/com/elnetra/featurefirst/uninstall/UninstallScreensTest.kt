/*
 * Drives the two uninstall screens under Robolectric. Going on from the retention screen must
 * start the reason screen. Submitting ticked reasons with typed feedback must open the app's
 * system details page, finish the screen and log an uninstall_reason line under the FA tag. That
 * line is written from another thread, so the test polls the log for it.
 */
package com.elnetra.featurefirst.uninstall

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The uninstall shortcut's screens: retention, then the reason, which goes to analytics. */
@RunWith(RobolectricTestRunner::class)
class UninstallScreensTest {

    @Test
    fun goingOnFromTheRetentionScreenOpensTheReasonScreen() {
        val retention = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        retention.binding.tvStillUninstall.performClick()
        // nextStartedActivity pops the last recorded start and is null if nothing started, so the
        // !! below fails the test.
        val next = shadowOf(retention).nextStartedActivity
        assertEquals(ReasonUninstallActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun theChosenReasonIsLoggedAndTheAppsSystemPageOpens() {
        // Clearing first stops a matching FA line from an earlier test from passing this one.
        ShadowLog.clear()
        val screen = Robolectric.buildActivity(ReasonUninstallActivity::class.java, Intent()).setup().get()
        screen.binding.cbTooMuchAds.isChecked = true
        screen.binding.cbOther.isChecked = true
        screen.binding.edTextFeedback.setText("slow")
        screen.binding.tvSubmit.performClick()

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
        assertEquals("package:" + screen.packageName, next.data.toString())
        assertTrue(screen.isFinishing)

        // The analytics manager logs on a background dispatcher.
        var logged: String? = null
        // Tries at most 50 rounds of idling plus a 50 ms sleep, about 2.5 seconds, before the
        // assertions run with logged still null.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            logged = ShadowLog.getLogsForTag("FA").map { it.msg }.firstOrNull { it.contains("uninstall_reason") }
            if (logged != null) break
            Thread.sleep(50)
        }
        // The logged text is the assertion message, so a failure shows what was actually logged.
        assertTrue(logged, logged!!.contains("reason=too_much_ads,other"))
        assertTrue(logged, logged.contains("feedback=slow"))
    }
}
