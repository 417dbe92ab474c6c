package app.home.scanner;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import di.SingletonComponentImpl;

/**
 * Fills the camera screen's injected fields from the app's graph on attach, as its Hilt base
 * would (Java: Kotlin can't reach the graph's component types).
 */
final class CameraHomeInjector {
    private CameraHomeInjector() {
    }

    static void inject(CameraHomeFragment fragment) {
        // Both casts require the application to be a GeneratedComponentManager whose component is
        // SingletonComponentImpl; otherwise attach throws ClassCastException.
        SingletonComponentImpl singleton = (SingletonComponentImpl)
                ((GeneratedComponentManager<?>) fragment.requireContext().getApplicationContext()).generatedComponent();
        // DoubleCheck.lazy resolves each provider once, on the first get, and returns that same
        // instance afterwards.
        fragment.appPreferencesLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        fragment.adsManagerLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        fragment.remoteConfigLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
    }
}
