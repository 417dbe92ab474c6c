package di;

import android.content.Context;

import com.elnetra.base.BaseApp;

import app.executor.AppExecutors;
import app.service.ServiceNotifier;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * The application's singleton component, written by hand in place of Hilt's generated one: it
 * creates the app's singletons from the modules and the @Inject constructors, and builds the
 * activity-retained components under it.
 */
public final class SingletonComponentImpl implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final Context context;

    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<AppExecutors> appExecutorsProvider;

    public SingletonComponentImpl(Context context) {
        this.context = context;
        CryptoModule cryptoModule = new CryptoModule();
        this.coroutineScopeProvider = DoubleCheck.provider(cryptoModule::provideCoroutineScope);
        this.appExecutorsProvider = DoubleCheck.provider(AppExecutors::new);
    }

    public ServiceNotifier serviceNotifier() {
        return new ServiceNotifier(context);
    }

    /** Fills the application's injected fields. */
    public void injectBaseApp(BaseApp app) {
        app.notificationHelper = serviceNotifier();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            private SavedStateHandleHolder holder;

            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                this.holder = holder;
                return this;
            }

            @Override
            public ActivityRetainedComponentImpl build() {
                return new ActivityRetainedComponentImpl(SingletonComponentImpl.this, holder);
            }
        };
    }
}
