/*
 * Dagger module in the singleton component whose only binding supplies true wherever a boolean is
 * injected.
 */
package featuremain.work;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class FeatureModule {

    private FeatureModule() {}

    @Provides
    public static boolean provideEnabled(){
        return true;
    }
}
