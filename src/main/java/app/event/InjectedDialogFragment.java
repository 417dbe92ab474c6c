/*
 * Adds Hilt field injection to a BaseSingleTabFragment. A FragmentComponentManager is created
 * lazily under double-checked locking and supplies the generated component. On attach the context
 * wrapper is built first, then injectIfNeeded fills the base fragment's lazy dependency fields
 * once from the singleton component's providers. getContext and the layout inflater both hand out
 * context wrappers made by FragmentComponentManager.
 */
package app.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseSingleTabFragment;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedDialogFragment extends BaseSingleTabFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by initContext from the base context; getContext returns this wrapper rather than
     * the base context.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when FragmentGetContextFix reports the fix disabled; getContext then keeps returning
     * the wrapper even after the base context becomes null.
     */
    public boolean hasBaseContext;
    public boolean injected = false;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so any later attach skips injection.
            injected = true;
            EventFragmentInjector injector = (EventFragmentInjector) generatedComponent();
            BaseSingleTabFragment fragment = this;

            SingletonComponentImpl providers = ((FragmentComponentImpl) injector).singletonComponent;
            // DoubleCheck.lazy calls the provider only on the first get and reuses that result
            // afterwards.
            fragment.viewModelLazy = DoubleCheck.lazy(providers.appPreferencesProvider);
            fragment.screenStateLazy = DoubleCheck.lazy(providers.screenStateProvider);
            fragment.initializerLazy = DoubleCheck.lazy(providers.appInitializerProvider);
            fragment.navigatorLazy = DoubleCheck.lazy(providers.adsManagerProvider);
            fragment.uiStateLazy = DoubleCheck.lazy(providers.remoteConfigProvider);
            fragment.presenterLazy = DoubleCheck.lazy(providers.analyticsProvider);
            fragment.featureConfigLazy = DoubleCheck.lazy(providers.networkMonitorProvider);
            fragment.routerLazy = DoubleCheck.lazy(providers.appExecutorsProvider);
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix enabled, behaves like a detached fragment and returns
        // null.
        if (super.getContext() == null && !hasBaseContext) return null;

        initContext();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context, so inflated views see a wrapped context
        // like the one getContext returns.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        // Only the first call builds the wrapper and later calls keep it, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),  this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
