package start

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.home.scanner.ScanSettingsFragment
import app.rating.RateStarSheet
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartSteps.follow
import start.StartSteps.launcher
import start.StartSteps.nextStarted
import start.StartSteps.settle
import start.StartSteps.start
import start.StartSteps.texts

/**
 * The language a user picks, from the launcher: on the first run's language screen, then from
 * settings; the next screens read in it. The rating sheet comes on the first start only.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    /** A fresh process: no rating sheet shown yet. */
    @Before
    fun freshProcess() {
        // isRatingShown is static and outlives a test's activities, so resetting it mimics a fresh
        // process.
        BaseApp.isRatingShown = false
    }

    /**
     * Application locales persist across tests; clearing them restores the device's locale.
     */
    @After
    fun followTheDevice() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    /** Taps the row of [name] on a language screen and saves. */
    private fun Activity.choose(name: String) {
        val rows = findViewById<RecyclerView>(R.id.rv_language)
        // Matches a row by its shown name. Only bound rows are children, so the language must be
        // on screen.
        rows.children.first { it.findViewById<TextView>(R.id.tv_language_name).text == name }.performClick()
        findViewById<View>(R.id.btn_save).performClick()
        settle()
    }

    /**
     * The language the app set (AppCompat's application locales), as the host's qualifier: the
     * host doesn't apply application locales to the activities it starts.
     */
    private fun showInChosenLanguage() =
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags())

    private fun MainActivity.rating() = supportFragmentManager.fragments.filterIsInstance<RateStarSheet>().singleOrNull()

    private fun MainActivity.openSettings() {
        (supportFragmentManager.findFragmentById(R.id.main_feature_container) as ScanSettingsFragment).binding.actions.firstAction.performClick()
        settle(4)
    }

    @Test
    fun theChosenLanguageShowsOnTheNextScreensAndTheRatingSheetOnlyOnTheFirstStart() {
        // First run: the language screen, Español, then the intro in Spanish
        val (_, languageScreen) = follow(start(launcher()), "com.elnetra.featurefirst.language.LanguageActivity")
        val language = start(languageScreen)
        language.choose("Español")
        val introScreen = nextStarted(language)!!
        // Saving sets AppCompat's application locales to Español's tag.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // Applied before the intro starts, so its resources resolve in Spanish.
        showInChosenLanguage()
        val intro = start(introScreen)
        settle()
        assertTrue(texts(intro.window.decorView).contains("Siguiente"))

        val (_, home) = follow(intro, MainActivity::class.java.name)
        val main = start(home) as MainActivity
        settle(4)
        // The first start shows the rating sheet; it is dismissed so it doesn't cover Settings.
        assertTrue(main.rating() != null)
        main.rating()!!.dismiss()

        // Settings → Language → Deutsch → Save: back to the app, which is now in German
        main.openSettings()
        main.findViewById<View>(R.id.tvChangeLanguage).performClick()
        val settingsLanguage = start(nextStarted(main)!!)
        settingsLanguage.choose("Deutsch")
        // Saving from Settings finishes the language screen, returning to the app.
        assertTrue(settingsLanguage.isFinishing)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // A later run from the launcher (a new process): no rating sheet, settings in German
        BaseApp.isRatingShown = false
        // Applies the saved "de" to the new run.
        showInChosenLanguage()
        val (screens, later) = follow(start(launcher()), MainActivity::class.java.name)
        // A later run skips language and intro: only the splash comes before the main activity.
        assertEquals(listOf("SplashActivity"), screens)
        val next = start(later) as MainActivity
        settle(4)
        // Even with the flag reset as in a new process, no sheet shows on a later start.
        assertFalse(next.rating() != null)
        next.openSettings()
        // German texts on Settings show the saved locale reached it.
        assertTrue(texts(next.window.decorView).containsAll(listOf("Einstellungen", "Sprache", "Piepton beim Scannen")))
    }
}
