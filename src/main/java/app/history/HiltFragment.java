/*
 * Base for ResultSheetFragment subclasses that builds a per-fragment Hilt component and fills the
 * fragment's lazy dependencies from it. On either onAttach overload, initComponentManager wraps
 * the host context once, then inject takes six providers from the singleton component and wraps
 * each in a DoubleCheck lazy. The injected flag keeps that to a single run per instance.
 * generatedComponent creates the FragmentComponentManager lazily under a lock, and getContext and
 * onGetLayoutInflater hand out the wrapped context so lookups and inflated views resolve against
 * it.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialogs2.ResultSheetFragment;

public abstract class HiltFragment extends ResultSheetFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentContext;
    /**
     * Taken from isFragmentGetContextFixDisabled; when true, getContext skips its null check and
     * goes on to the wrapper even while the fragment's own context is null.
     */
    public boolean contextReady;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager lazyComponentManager;
    public final Object componentLock = new Object();
    /**
     * Set before any field is assigned, so a second attach or a reentrant call does not inject
     * again.
     */
    public boolean injected = false;

    public HiltFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (this.lazyComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.lazyComponentManager == null) {
                    this.lazyComponentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.lazyComponentManager.generatedComponent();
    }

    public final void initComponentManager() {
        // Only the first call builds the wrapper; later calls keep it, so it stays tied to the
        // context seen at first attach.
        if (this.componentContext == null) {
            Context contextSuper = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(contextSuper, this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while detached with the flag unset; otherwise it makes sure the
        // wrapper exists and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentManager();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so view models created for this fragment can receive
        // injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;

            // The cast requires the generated component to be a FragmentComponentImpl; any other
            // type throws ClassCastException here.
            di.FragmentComponentImpl futureHolder = (di.FragmentComponentImpl) generatedComponent();
            ResultSheetFragment fragment = (ResultSheetFragment) this;
            di.SingletonComponentImpl singletonComponent = futureHolder.singletonComponent;
            // Each DoubleCheck lazy resolves its provider on the first get and then returns that
            // same object on later calls.
            fragment.appPreferencesLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.appPreferencesProvider);
            fragment.adsManagerLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.adsManagerProvider);
            fragment.analyticsManagerLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.analyticsProvider);
            fragment.remoteConfigRepositoryLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.remoteConfigProvider);
            fragment.networkConnectionManagerLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.networkMonitorProvider);
            fragment.appExecutorsLazy = dagger.internal.DoubleCheck.lazy(singletonComponent.appExecutorsProvider);

        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterSuperOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-wrapped context so views inflated for this
        // fragment see the same wrapper as getContext.
        return layoutInflaterSuperOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterSuperOnGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentContext;
        // Rejects attachment to a different activity: once a wrapper exists, the activity it wraps
        // must be the one passed in, or checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }
}
