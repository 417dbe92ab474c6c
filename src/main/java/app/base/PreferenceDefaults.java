/*
 * Supplies the boolean true through a static Dagger @Provides method; the private constructor
 * blocks instances.
 */
package app.base;

import dagger.Provides;

public final class PreferenceDefaults {

    private PreferenceDefaults() {
    }

    @Provides
    public static boolean provideEnabled() {
        return true;
    }
}
