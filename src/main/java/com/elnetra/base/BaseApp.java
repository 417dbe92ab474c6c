package com.elnetra.base;

import android.app.Application;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import app.dialogs2.ScreenType;
import app.network.FacebookInitJob;
import app.service.ServiceNotifier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.SingletonComponentImpl;
import app.navigation.LaunchTarget;
import com.elnetra.featurefirst.splash.SplashActivity;
import notification.ReminderScheduler;

/**
 * The application: holds the app's component (the DI graph every screen is injected from) and
 * the process-wide state the screens read and write.
 */
public class BaseApp extends Application implements GeneratedComponentManager<Object> {
    /** Purchase state: nothing in the app sets these true. */
    public static boolean isPremium = false;
    public static boolean isTokenPurchased = false;

    /**
     * These live for the whole process, outlast activity recreation and start from these values in
     * each new process.
     */
    public static boolean isDebug = false;
    public static boolean isAdShowing = false;
    public static boolean isRatingShown = false;
    public static boolean isOnboarding = false;
    public static ScreenType currentScreen = ScreenType.NONE;
    public static int topToolBarHeight = 0;
    /** When the app last went to the background, 0 when there is no pending close time. */
    public static long lastClosedAt = 0L;

    /**
     * Created on the first generatedComponent() call; the lambda hands this application to the
     * graph.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(this));

    public ServiceNotifier notificationHelper;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injected before super.onCreate() and before the steps below, which use the component's
        // providers.
        SingletonComponentImpl component = (SingletonComponentImpl) generatedComponent();
        component.injectBaseApp(this);
        super.onCreate();
        FirebaseApp.initializeApp(this);
        // Set before any activity starts, since Application.onCreate runs first.
        LaunchTarget.INSTANCE.setActivityClass(SplashActivity.class);
        FacebookInitJob facebookInitJob = new FacebookInitJob(this);
        // Launched in the component's scope, so onCreate returns without waiting for the Facebook
        // setup.
        BuildersKt.launch(component.coroutineScopeProvider.get(), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> facebookInitJob.run(continuation));
        // The daily reminder chain starts here; each reminder and each boot schedule the next one.
        ReminderScheduler.INSTANCE.scheduleReminder(this);
        // The time the last started activity stopped, that is the app went to the background; the
        // screens read it on their next start.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Activities started and not yet stopped; these callbacks arrive on the main thread.
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A configuration change stops the old activity before the new one starts, so it
                // sets lastClosedAt too.
                if (--started == 0) {
                    lastClosedAt = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
