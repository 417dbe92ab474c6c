/*
 * Supplies Hilt's view-model factory with constructors for six view models. viewModelKeys tells
 * the factory which classes are handled here, and the Builder receives each view model's
 * SavedStateHandle. getHiltViewModelMap maps each class to a provider that calls its constructor
 * with that handle and singletons from the app component. Hilt builds one such component for each
 * view model it creates, so the handle captured in the map's lambdas belongs to that view model.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import app.intro.launch.IntroViewModel;
import com.elnetra.featurefirst.introv3.IntroV3ViewModel;
import com.elnetra.featurefirst.language.LanguageViewModel;
import settings.RemoteConfigViewModel;

import com.elnetra.featuremain.ui.MainViewModel;

/**
 * The component of one view model: creates the @HiltViewModel classes from their @Inject
 * constructors with the view model's SavedStateHandle.
 */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    /**
     * The handle of the one view model this component was built for; every provider in the map
     * passes this same handle.
     */
    public final SavedStateHandle savedStateHandle;

    ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.savedStateHandle = savedStateHandle;
    }

    /** The classes the Hilt view-model factory creates; the others go to the default factory. */
    static Map<Class<?>, Boolean> viewModelKeys() {
        // A new map on every call. Its key set matches the six classes in getHiltViewModelMap, and
        // a new view model needs an entry in both.
        Map<Class<?>, Boolean> keys = new HashMap<>();
        keys.put(IntroViewModel.class, true);
        keys.put(IntroV3ViewModel.class, true);
        keys.put(LanguageViewModel.class, true);
        keys.put(RemoteConfigViewModel.class, true);
        keys.put(MainViewModel.class, true);
        keys.put(app.history.ItemCodeViewModel.class, true);
        return keys;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Each value is a lambda, so no view model is built until the factory calls its provider.
        // Argument order follows each constructor: MainViewModel takes the handle first, while
        // IntroViewModel takes it second.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // Every provider gets the single DoubleCheck-held RemoteConfigState, so all these view
        // models share one instance.
        map.put(IntroViewModel.class, () -> new IntroViewModel(singletonComponent.remoteConfigProvider.get(), savedStateHandle));
        map.put(IntroV3ViewModel.class, () -> new IntroV3ViewModel(singletonComponent.remoteConfigProvider.get(), savedStateHandle));
        map.put(LanguageViewModel.class, () -> new LanguageViewModel(singletonComponent.remoteConfigProvider.get(), savedStateHandle));
        map.put(RemoteConfigViewModel.class, () -> new RemoteConfigViewModel(singletonComponent.remoteConfigProvider.get(), savedStateHandle));
        // MainViewModel and ItemCodeViewModel receive the same ItemRepository instance.
        map.put(MainViewModel.class, () -> new MainViewModel(savedStateHandle, singletonComponent.remoteConfigProvider.get(),
                singletonComponent.appPreferencesProvider.get(), singletonComponent.itemRepositoryProvider.get()));
        map.put(app.history.ItemCodeViewModel.class, () -> new app.history.ItemCodeViewModel(singletonComponent.remoteConfigProvider.get(),
                savedStateHandle, singletonComponent.itemRepositoryProvider.get()));
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty: none of the listed view models is built through assisted injection.
        return Collections.emptyMap();
    }

    static final class Builder implements ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl retainedComponent;
        /**
         * Not final because Hilt's factory sets it through savedStateHandle() before build();
         * calling build() without it passes null to the component.
         */
        private SavedStateHandle savedStateHandle;

        Builder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl retainedComponent) {
            this.singletonComponent = singletonComponent;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponentImpl build() {
            // Each build() makes a new component sharing this builder's singleton and retained
            // components; only the handle differs.
            return new ViewModelComponentImpl(singletonComponent, retainedComponent, savedStateHandle);
        }
    }
}
