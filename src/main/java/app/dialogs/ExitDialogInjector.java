package app.dialogs;

import android.content.Context;

import ad.state.AdsManager;
import dagger.hilt.internal.GeneratedComponentManager;
import di.SingletonComponentImpl;

/**
 * The exit dialog's injected AdsManager from the application's singleton component, in place of
 * the Hilt fragment base it has none of (SizedDialogInjector fills its base's fields).
 */
public final class ExitDialogInjector {
    private ExitDialogInjector() {
    }

    public static AdsManager adsManager(Context context) {
        // The casts throw ClassCastException unless the application is the Hilt one; each call
        // goes to the provider again.
        SingletonComponentImpl singleton = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        return singleton.adsManagerProvider.get();
    }
}
