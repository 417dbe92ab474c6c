/*
 * Non-instantiable holder of a Dagger provider method that supplies true for a boolean binding.
 */
package app.history;

import dagger.Provides;

public final class FeatureFlagModule {
    private FeatureFlagModule() {
    }

    @Provides
    public static boolean provideFeatureFlag() {
        return true;
    }
}
