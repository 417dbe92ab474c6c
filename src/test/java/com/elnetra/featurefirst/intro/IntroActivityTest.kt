/*
 * Starts IntroActivity with an empty shortcut target and taps its finish button through the pages.
 * It checks the pager position, the visibility of the last page's button, and the main activity
 * started at the end. Each tap is followed by a second of main-looper time so the page change
 * settles.
 */
package com.elnetra.featurefirst.intro

import android.content.Intent
import android.os.Looper
import android.view.View
import com.elnetra.base.BaseApp
import di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The first intro's page flow: next turns the pages, start on the last one ends the onboarding. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun nextTurnsThePagesAndStartOnTheLastOneOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as BaseApp
        // The shortcut-target extra is present but empty.
        val intent = Intent(app, IntroActivity::class.java).putExtra("KEY_SHORTCUT_TARGET_SCREEN", "")
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        settle()
        val pager = activity.binding.viewPager
        assertEquals(0, pager.currentItem)
        // The last page's start button stays hidden until the pager reaches page 2.
        assertEquals(View.GONE, activity.binding.ivStepFinishStep3.visibility)

        activity.binding.ivStepFinish.performClick()
        settle()
        assertEquals(1, pager.currentItem)
        // Turning a page starts no activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.binding.ivStepFinish.performClick()
        settle()
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, activity.binding.ivStepFinishStep3.visibility)

        activity.binding.ivStepFinishStep3.performClick()
        settle()
        val main = shadowOf(activity).nextStartedActivity
        assertEquals("com.elnetra.featuremain.ui.MainActivity", main.component!!.className)
        // A default of -1 makes a missing extra fail the check against 0.
        assertEquals(0, main.getIntExtra("KEY_START_TAB", -1))
        // Finishing clears the first-time flag, which is the flag that sends a later launch of the
        // splash to the main screen.
        assertFalse((app.generatedComponent() as SingletonComponentImpl).appPreferencesProvider.get().getFirstTime())
    }
}
