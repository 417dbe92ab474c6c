package app.dialogs2;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import di.SingletonComponentImpl;

/**
 * Fills BaseBottomSheetFragment's injected fields from the application's singleton component, as
 * the Hilt base of its sheet (GuideDialogBase) does on attach; each dependency is made on first use.
 */
public final class BottomSheetInjector {
    private BottomSheetInjector() {
    }

    public static void inject(BaseBottomSheetFragment fragment, Context context) {
        // The application must be the Hilt application with SingletonComponentImpl as its
        // component, or these casts throw ClassCastException.
        SingletonComponentImpl singleton = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        // DoubleCheck.lazy builds each value on first get and returns that same instance
        // afterwards.
        fragment.appPreferencesLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        fragment.adsManagerLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        fragment.analyticsManagerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        fragment.remoteConfigRepositoryLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        fragment.networkConnectionManagerLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        fragment.appExecutorsLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
    }
}
