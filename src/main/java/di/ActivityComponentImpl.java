/*
 * Ties one activity to the app's object graph. It keeps the singleton and retained components it
 * was built from and gives Hilt's view-model machinery a factory that builds view-model components
 * under the retained component. It also builds the fragment and view components beneath itself.
 * Hilt reaches each role by casting the component to the matching entry-point interface. The long
 * implements list is what lets the activity injectors, the view-model factory and the fragment and
 * view managers all find this one object.
 */
package di;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import featuremain.work.BaseMainActivityInjector;
import intro.IntroActivityInjector;
import introv2.IntroV2ActivityInjector;
import introv3.IntroV3ActivityInjector;
import language.LanguageActivityInjector;
import raltero.LanguageV2ActivityInjector;
import uninstall.ReasonUninstallActivityInjector;
import uninstall.UninstallActivityInjector;

/**
 * The component of one activity: ActivityInjector reads the singletons through it, its view
 * models come from the Hilt view-model factory, and its fragments' and views' components are
 * built under it.
 */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        BaseMainActivityInjector, IntroActivityInjector, IntroV2ActivityInjector, IntroV3ActivityInjector,
        LanguageActivityInjector, LanguageV2ActivityInjector, ReasonUninstallActivityInjector, UninstallActivityInjector {
    /**
     * Shared with every fragment and view component built here, which read the app's singletons
     * through it.
     */
    public final SingletonComponentImpl singletonComponent;
    /**
     * Passed to each view-model component builder, so the view models of this activity sit under
     * the component that outlives its configuration changes.
     */
    public final ActivityRetainedComponentImpl retainedComponent;
    public final Activity activity;

    /**
     * Built by the retained component's activity builder, which passes itself as
     * retainedComponent.
     */
    ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl retainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a fresh key map and a new view-model builder bound to this activity's
        // singleton and retained components. The factory uses the keys to decide which classes go
        // through that builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                ViewModelComponentImpl.viewModelKeys(),
                new ViewModelComponentImpl.Builder(singletonComponent, retainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponentImpl build() {
                // Passes this activity component, not only the singletons, so the fragment
                // component can hand its view-model factory request back here.
                return new FragmentComponentImpl(singletonComponent, ActivityComponentImpl.this, fragment);
            }
        };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            private View view;

            @Override
            public ViewComponentBuilder view(View view) {
                this.view = view;
                return this;
            }

            @Override
            public ViewFinderViewComponent build() {
                // The view component gets only the singleton component; nothing of the activity
                // reaches it.
                return new ViewFinderViewComponent(singletonComponent, view);
            }
        };
    }
}
