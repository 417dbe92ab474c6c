package app.dialogs2;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import di.SingletonComponentImpl;

/**
 * Fills BaseSizedDialogFragment's injected fields from the application's singleton component, in
 * place of the Hilt fragment bases the dialogs have none of.
 */
public final class SizedDialogInjector {
    private SizedDialogInjector() {
    }

    public static void inject(BaseSizedDialogFragment dialog, Context context) {
        // The casts throw ClassCastException unless the application is the Hilt one with this
        // component.
        SingletonComponentImpl singleton = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        // These two are built now, at inject time, while the executors wait for their first get.
        dialog.appPreferences = singleton.appPreferencesProvider.get();
        dialog.remoteConfigRepository = singleton.remoteConfigProvider.get();
        dialog.appExecutorsLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
    }
}
