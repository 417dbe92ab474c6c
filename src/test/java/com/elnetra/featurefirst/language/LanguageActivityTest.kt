package com.elnetra.featurefirst.language

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.elnetra.featurefirst.intro.IntroActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language screen as the splash opens it: the chosen language is applied and the intro follows. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {

    @After
    fun followTheDeviceAgain() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    @Test
    fun savingAppliesTheChosenLanguageAndOpensTheIntro() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java)
            .putExtra("KEY_IS_OPEN_FROM_SPLASH", true)
            .putExtra("KEY_BACK_FROM_INTRODUCTION", false)
            .putExtra("KEY_SHORTCUT_TARGET_SCREEN", "")
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.binding.rvLanguage
        val french = activity.languages.indexOfFirst { it.id == "fr" }
        rows.getChildAt(french).performClick()
        assertTrue(activity.languages[french].isSelected())
        assertEquals(1, activity.languages.count { it.isSelected() })

        activity.binding.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
