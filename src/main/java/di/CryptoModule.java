package di;

import Gb.B_2;
import Gb.z_2;

import dagger.Provides;

import javax.inject.Singleton;

public final class CryptoModule {
    @Provides
    @Singleton
    public final z_2 provideCoroutineScope() {
        return B_2.a(B_2.c());
    }
}
