package app.dialogs2;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import di.SingletonComponentImpl;

/**
 * Fills BaseScreenFragment's injected fields from the application's singleton component, in place
 * of the Hilt fragment bases the screens have none of; each dependency is made on first use.
 */
public final class ScreenFragmentInjector {
    private ScreenFragmentInjector() {
    }

    public static void inject(BaseScreenFragment fragment, Context context) {
        // The application must be the Hilt application with SingletonComponentImpl as its
        // component, or these casts throw ClassCastException.
        SingletonComponentImpl singleton = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        // Nothing is built here: each DoubleCheck lazy makes its value on first get and keeps that
        // instance.
        fragment.routerLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        fragment.screenStateLazy = DoubleCheck.lazy(singleton.screenStateProvider);
        fragment.viewModelLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        fragment.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        fragment.presenterLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        fragment.uiStateLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        fragment.featureConfigLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        fragment.initializerLazy = DoubleCheck.lazy(singleton.appInitializerProvider);
    }
}
