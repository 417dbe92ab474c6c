package di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment; the fragment injectors read the singletons through it and its
 * view models come from the activity's Hilt view-model factory.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent, app.base.ComponentHolder, app.event.EventFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityComponentImpl activityComponent;
    public final Fragment fragment;

    FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments get their Hilt view models from the activity's factory. A new factory is still
        // built on each call.
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
