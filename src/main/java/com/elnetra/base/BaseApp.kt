package com.elnetra.base

import android.app.Application
import app.dialogs2.ScreenType
import app.service.ServiceNotifier

/**
 * The application: holds the process-wide state the screens read and write.
 */
open class BaseApp : Application() {

    lateinit var notificationHelper: ServiceNotifier

    override fun onCreate() {
        super.onCreate()
        notificationHelper = ServiceNotifier(this)
    }

    companion object {
        /** Purchase state: nothing in the app sets these true. */
        @JvmField var isPremium = false
        @JvmField var isTokenPurchased = false

        @JvmField var isDebug = false
        @JvmField var isAdShowing = false
        @JvmField var isRatingShown = false
        @JvmField var isOnboarding = false
        @JvmField var currentScreen: ScreenType = ScreenType.NONE
        @JvmField var topToolBarHeight = 0

        /** When the app last went to the background, 0 when there is no pending close time. */
        @JvmField var lastClosedAt = 0L
    }
}
