/*
 * Dagger module that builds one shared Moshi instance.
 */
package di;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.Provides;

import javax.inject.Singleton;

public final class NetworkModule {
    @Provides
    @Singleton
    public final Moshi provideMoshi() {
        Moshi.Builder builder = new Moshi.Builder();
        // KotlinJsonAdapterFactory, added before build, lets Moshi map Kotlin classes by
        // reflection, honoring constructor defaults and nullability.
        builder.add(new KotlinJsonAdapterFactory());
        return builder.build();
    }
}
