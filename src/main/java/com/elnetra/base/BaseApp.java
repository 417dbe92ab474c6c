package com.elnetra.base;

import android.app.Application;

import app.dialogs2.ScreenType;
import app.service.ServiceNotifier;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.SingletonComponentImpl;

/**
 * The application: holds the app's component (the DI graph every screen is injected from) and
 * the process-wide state the screens read and write.
 */
public class BaseApp extends Application implements GeneratedComponentManager<Object> {
    /** Purchase state: nothing in the app sets these true. */
    public static boolean isPremium = false;
    public static boolean isTokenPurchased = false;

    public static boolean isDebug = false;
    public static boolean isAdShowing = false;
    public static boolean isRatingShown = false;
    public static boolean isOnboarding = false;
    public static ScreenType currentScreen = ScreenType.NONE;
    public static int topToolBarHeight = 0;
    /** When the app last went to the background, 0 when there is no pending close time. */
    public static long lastClosedAt = 0L;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(this));

    public ServiceNotifier notificationHelper;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((SingletonComponentImpl) generatedComponent()).injectBaseApp(this);
        super.onCreate();
    }
}
