package com.elnetra.featurefirst.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dialogs2.ScreenType
import app.preferences.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import config.RemoteConfigRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The launcher: shows the app's mark, then a first run (onboarding not finished) goes to the
 * language screen that remote config selects, its default otherwise, and a later run to the main
 * screen.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfigRepository

    /**
     * This is bound to the main looper, so openNext runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        BaseApp.currentScreen = ScreenType.SPLASH
        // Remote config is fetched once a start; its completion hands the ads manager its ad places.
        remoteConfig.fetch()
        // This runs after 1500 ms whether or not fetch has completed by then.
        handler.postDelayed({ openNext() }, SPLASH_DURATION_MS)
    }

    override fun onDestroy() {
        // This drops the pending openNext, so a splash destroyed within the delay starts no
        // screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun openNext() {
        // The splash is already closing, so no second screen is started.
        if (isFinishing) return
        if (appPreferences.getFirstTime()) {
            BaseApp.isOnboarding = true
            // Only variant 2 picks the second screen. Every other value gets the first.
            val languageScreen = if (remoteConfig.languageVariant == 2) LANGUAGE_V2_ACTIVITY else LANGUAGE_ACTIVITY
            // The language screen requires all three extras (app/language/IntentExtraReader).
            startActivity(
                Intent().setClassName(this, languageScreen)
                    .putExtra("KEY_IS_OPEN_FROM_SPLASH", true)
                    .putExtra("KEY_BACK_FROM_INTRODUCTION", false)
                    .putExtra("KEY_SHORTCUT_TARGET_SCREEN", "")
            )
        } else {
            // A later run skips the language screen and sends only an empty target.
            startActivity(Intent().setClassName(this, MAIN_ACTIVITY).putExtra("KEY_SHORTCUT_TARGET_SCREEN", ""))
        }
        // The splash finishes so that back from the next screen does not return to it.
        finish()
    }

    private companion object {
        const val SPLASH_DURATION_MS = 1500L
        // The next screens by class name, as the manifest names them.
        const val LANGUAGE_ACTIVITY = "com.elnetra.featurefirst.language.LanguageActivity"
        const val LANGUAGE_V2_ACTIVITY = "com.elnetra.featurefirst.raltero.LanguageV2Activity"
        const val MAIN_ACTIVITY = "com.elnetra.featuremain.ui.MainActivity"
    }
}
