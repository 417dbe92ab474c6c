/*
 * Attaches a fragment to a Hilt fragment component and fills its lazy dependencies.
 * generatedComponent creates the FragmentComponentManager once, under a lock. inject reaches the
 * singleton component through that component and wraps its providers. initComponentContext builds
 * the wrapped context shared by getContext and both onAttach overloads. Each onAttach runs
 * initComponentContext before inject, and the injected flag limits the assignments to one pass
 * even when both overloads fire.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import di.SingletonComponentImpl;
import di.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.internal.DoubleCheck;

public abstract class BaseInjectedFragment extends BaseSingleTabFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, not whether the wrapper exists;
     * getContext reads it to decide if a fragment with no base context returns null.
     */
    public boolean contextInitialized;
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock after the first creation, and
        // the inner check stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // Set before the assignments, so a second attach returns at once.
            this.injected = true;
            ComponentHolder componentHolder = (ComponentHolder) generatedComponent();
            BaseSingleTabFragment fragment = (BaseSingleTabFragment) this;
            // Fills the base fragment's lazy dependencies from the app component
            SingletonComponentImpl appComponent = ((FragmentComponentImpl) componentHolder).singletonComponent;
            // Each DoubleCheck.lazy wrapper calls its provider only on the first get and caches
            // the result, so attaching creates none of these objects.
            fragment.viewModelLazy = DoubleCheck.lazy(appComponent.appPreferencesProvider);
            fragment.navigatorLazy = DoubleCheck.lazy(appComponent.adsManagerProvider);
            fragment.uiStateLazy = DoubleCheck.lazy(appComponent.remoteConfigProvider);
            fragment.routerLazy = DoubleCheck.lazy(appComponent.appExecutorsProvider);
            fragment.presenterLazy = DoubleCheck.lazy(appComponent.analyticsProvider);
            fragment.featureConfigLazy = DoubleCheck.lazy(appComponent.networkMonitorProvider);
            fragment.screenStateLazy = DoubleCheck.lazy(appComponent.screenStateProvider);
            fragment.initializerLazy = DoubleCheck.lazy(appComponent.appInitializerProvider);
        }
    }

    @Override
    public Context getContext() {
        // Null comes back only when there is no base context and the flag is false; otherwise the
        // existing or newly built wrapper is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper tied to this fragment gives every view inflated from
        // it a context that leads back to the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // Runs only while no wrapper exists, so a reattach keeps the first wrapper, which the
        // activity check in onAttach(Activity) depends on.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve to the same activity; a different
        // activity fails here with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
