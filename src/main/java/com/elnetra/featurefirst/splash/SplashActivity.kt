package com.elnetra.featurefirst.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.dialogs2.ScreenType
import app.preferences.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.language.LanguageActivity
import com.elnetra.featurefirst.raltero.LanguageV2Activity
import config.RemoteConfigRepository
import app.phonecode.settings.RemoteConfigState
import dagger.hilt.android.AndroidEntryPoint
import navigation.MainNavigator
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

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        BaseApp.currentScreen = ScreenType.SPLASH
        handler.postDelayed({ openNext() }, SPLASH_DURATION_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun openNext() {
        if (isFinishing) return
        if (appPreferences.getFirstTime()) {
            BaseApp.isOnboarding = true
            val languageScreen = if ((remoteConfig as RemoteConfigState).getLanguageSettings().languageVariant == 2) {
                LanguageV2Activity::class.java
            } else {
                LanguageActivity::class.java
            }
            // The language screen requires all three extras (app/language/IntentExtraReader).
            startActivity(
                Intent(this, languageScreen)
                    .putExtra("KEY_IS_OPEN_FROM_SPLASH", true)
                    .putExtra("KEY_BACK_FROM_INTRODUCTION", false)
                    .putExtra("KEY_SHORTCUT_TARGET_SCREEN", "")
            )
        } else {
            MainNavigator.start(this, "")
        }
        finish()
    }

    private companion object {
        const val SPLASH_DURATION_MS = 1500L
    }
}
