/*
 * Dagger module that supplies one app-wide CoroutineScope.
 */
package di;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import dagger.Provides;

import javax.inject.Singleton;

public final class CryptoModule {
    @Provides
    @Singleton
    public final CoroutineScope provideCoroutineScope() {
        // A SupervisorJob with no parent keeps one failing child from cancelling the scope or its
        // siblings.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
    }
}
