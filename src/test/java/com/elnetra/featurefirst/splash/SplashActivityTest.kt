/*
 * Launches SplashActivity with the package's launcher intent and lets two seconds of main-looper
 * time pass. After that, the splash must be finishing and have started its next activity. With the
 * first-time flag still set, that is the language screen, marked as opened from the splash, and
 * BaseApp.isOnboarding is on; with the flag cleared, it is the main activity.
 */
package com.elnetra.featurefirst.splash

import android.content.Intent
import android.os.Looper
import com.elnetra.base.BaseApp
import di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher's routing: a fresh install goes to the language screen, a later run to the main one. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun launch(): Pair<SplashActivity, Intent?> {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        assertNull("the splash waits before it goes on", shadowOf(splash).nextStartedActivity)
        // Two seconds covers the splash's wait; the next activity is read only after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent from the shadow's queue, so each launch reads it
        // once.
        return splash to shadowOf(splash).nextStartedActivity
    }

    @Test
    fun freshInstallOpensTheLanguageScreenFromTheSplash() {
        val (_, next) = launch()
        assertEquals("com.elnetra.featurefirst.language.LanguageActivity", next!!.component!!.className)
        assertTrue(next.getBooleanExtra("KEY_IS_OPEN_FROM_SPLASH", false))
        assertTrue(BaseApp.isOnboarding)
    }

    @Test
    fun laterRunOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication() as BaseApp
        (app.generatedComponent() as SingletonComponentImpl).appPreferencesProvider.get().putFirstTime(false)
        val (_, next) = launch()
        assertEquals("com.elnetra.featuremain.ui.MainActivity", next!!.component!!.className)
    }
}
