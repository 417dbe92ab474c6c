/*
 * Builds the app's shared objects. The constructor wires a provider for each object, and most
 * providers are wrapped in DoubleCheck, so the first get() creates the object and every later
 * get() returns it. Providers call each other only inside their lambdas, so nothing is created
 * until something asks, and asking for one object pulls in its dependencies through their
 * providers. View-model components and the intro pages read these provider fields directly, and
 * retainedComponentBuilder starts the chain of per-activity components.
 */
package di;

import android.content.Context;

import com.elnetra.base.BaseApp;

import com.squareup.moshi.Moshi;

import ad.state.AdsManager;
import app.analytics.AnalyticsManager;
import app.analytics.AnalyticsTracker;
import app.executor.AppExecutors;
import app.phonecode.settings.RemoteConfigState;
import app.preferences.AppPreferences;
import app.network.NetworkMonitor;
import app.telemetry.JsonListStore;
import app.service.ServiceNotifier;
import app.screenstate.ScreenState;
import app.startup2.AppInitializer;
import app.vibrate.VibrateHelper;
import ads.RestartState;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.items.data.ItemCodeDataToEntityMapper;
import app.items.data.ItemEntityMapper;
import app.items.data.ItemRepositoryImpl;
import app.items.domain.ItemRepository;
import com.elnetra.featuremain.local.ItemCodeLocalDatabase;
import kotlinx.coroutines.CoroutineScope;

/**
 * The application's singleton component, written by hand in place of Hilt's generated one: it
 * creates the app's singletons from the modules and the @Inject constructors, and builds the
 * activity-retained components under it.
 */
public final class SingletonComponentImpl implements SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Context context;

    public final Provider<CoroutineScope> coroutineScopeProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<Moshi> moshiProvider;
    public final Provider<JsonListStore> jsonListStoreProvider;
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    public final Provider<AdsManager> adsManagerProvider;
    public final Provider<AnalyticsManager> analyticsProvider;
    public final Provider<RemoteConfigState> remoteConfigProvider;
    public final Provider<RestartState> restartStateProvider;
    public final Provider<ScreenState> screenStateProvider;
    public final Provider<VibrateHelper> vibrateHelperProvider;
    public final Provider<AppInitializer> appInitializerProvider;
    public final Provider<ItemCodeLocalDatabase> itemDatabaseProvider;
    public final Provider<ItemRepository> itemRepositoryProvider;

    public SingletonComponentImpl(Context context) {
        this.context = context;
        // The providers are assigned in dependency order, and each lambda reads only fields
        // assigned above it. Java rejects reading a blank final field inside a lambda before that
        // field is definitely assigned, so moving a line above one of its dependencies stops
        // compilation.
        CryptoModule cryptoModule = new CryptoModule();
        this.coroutineScopeProvider = DoubleCheck.provider(cryptoModule::provideCoroutineScope);
        this.appExecutorsProvider = DoubleCheck.provider(AppExecutors::new);
        NetworkModule networkModule = new NetworkModule();
        this.moshiProvider = DoubleCheck.provider(networkModule::provideMoshi);
        // Not wrapped in DoubleCheck, so each get() builds a new JsonListStore, though all of them
        // share the one Moshi.
        this.jsonListStoreProvider = () -> new JsonListStore(context, moshiProvider.get());
        this.networkMonitorProvider = DoubleCheck.provider(() -> new NetworkMonitor(context, coroutineScopeProvider.get()));
        this.appPreferencesProvider = DoubleCheck.provider(() -> new AppPreferences(context));
        // The preferences arrive as a Dagger Lazy, so the tracker can be built without creating
        // them. DoubleCheck.lazy calls the provider at its first get() and caches the result.
        this.analyticsProvider = DoubleCheck.provider(() -> new AnalyticsTracker(context, DoubleCheck.lazy(appPreferencesProvider)));
        this.remoteConfigProvider = DoubleCheck.provider(() -> new RemoteConfigState(context, jsonListStoreProvider.get(), analyticsProvider.get(), coroutineScopeProvider.get()));
        // Example chain: the first adsManagerProvider.get() calls remoteConfigProvider.get(),
        // which builds a new JsonListStore and gets or creates the analytics tracker and the
        // coroutine scope. A second get() returns the same AdsManager without touching any of
        // them.
        this.adsManagerProvider = DoubleCheck.provider(() -> new AdsManager(context, remoteConfigProvider.get()));
        this.restartStateProvider = DoubleCheck.provider(RestartState::new);
        this.screenStateProvider = DoubleCheck.provider(() -> new ScreenState(appPreferencesProvider.get(), networkMonitorProvider.get()));
        // Unscoped like the JSON store: every get(), including each one made by
        // appInitializerProvider, creates a new VibrateHelper.
        this.vibrateHelperProvider = () -> new VibrateHelper(context);
        // Also unscoped, so each get() builds a new AppInitializer with the shared preferences and
        // a fresh VibrateHelper.
        this.appInitializerProvider = () -> new AppInitializer(context, appPreferencesProvider.get(), vibrateHelperProvider.get());
        // Goes through the Kotlin companion's getDatabase; because of DoubleCheck, this component
        // calls it once.
        this.itemDatabaseProvider = DoubleCheck.provider(() -> ItemCodeLocalDatabase.Companion.getDatabase(context));
        // The repository is created once, with its own new mappers but the shared database's DAO
        // and the shared executors.
        this.itemRepositoryProvider = DoubleCheck.provider(() -> new ItemRepositoryImpl(itemDatabaseProvider.get().itemCodeDao(),
                new ItemCodeDataToEntityMapper(), new ItemEntityMapper(), appExecutorsProvider.get()));
    }

    /**
     * Not a provider: every call returns a new ServiceNotifier.
     */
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
                // A null holder is passed on as is if savedStateHandleHolder() was not called
                // first.
                return new ActivityRetainedComponentImpl(SingletonComponentImpl.this, holder);
            }
        };
    }

    /** No module disables Hilt's fragment getContext fix (the Hilt fragment bases read it). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
