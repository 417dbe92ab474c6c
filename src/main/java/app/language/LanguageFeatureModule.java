package app.language;

import dagger.Provides;

/**
 * Dagger module that cannot be instantiated. Its bindings are static provider methods.
 */
public final class LanguageFeatureModule {

    private LanguageFeatureModule() {}

    @Provides
    public static boolean provideLanguageFeatureEnabled() {
        // The language feature is always enabled.
        return true;
    }
}
