package com.elnetra.featurefirst.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

/**
 * Injects the splash screen once, when its context becomes available (the listener Hilt's base
 * adds in its constructors), from the singletons of the app's graph.
 */
public final class SplashInjector implements OnContextAvailableListener {
  public final Hilt_SplashActivity activity;

  public SplashInjector(Hilt_SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The listener can be called each time a context becomes available. The flag makes injection
    // happen once per activity instance.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    SplashActivity injected = (SplashActivity) activity;
    // This cast requires the generated component to be an ActivityComponentImpl. Otherwise it
    // throws ClassCastException.
    SingletonComponentImpl singleton = ((ActivityComponentImpl) injected.generatedComponent()).singletonComponent;
    injected.appPreferences = singleton.appPreferencesProvider.get();
    injected.remoteConfig = singleton.remoteConfigProvider.get();
  }
}
