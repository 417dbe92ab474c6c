package di;

import C9.d_2;
import z9.G_2;
import z9.J_2;

import dagger.Provides;

import javax.inject.Singleton;

public final class NetworkModule {
    @Provides
    @Singleton
    public final J_2 provideMoshi() {
        G_2 builder = new G_2();
        builder.a.add(new d_2());
        return new J_2(builder);
    }
}
