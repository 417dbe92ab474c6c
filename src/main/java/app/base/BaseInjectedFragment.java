package app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import checks.Checks;
import common.CommonFragment;
import contextflags.ContextFlags;
import di.AppComponentImpl;
import di.FragmentComponentImpl;
import injection.ContextLookup;
import injection.InjectedContextWrapper;
import lazies.Lazies;

/**
 * Hilt-style fragment base that wraps its context with the component and injects fields once on
 * attach.
 */
public abstract class BaseInjectedFragment extends BaseQrCodeFragment {
    public InjectedContextWrapper componentContext;
    public boolean contextInitialized;
    public boolean injected = false;

    @Override
    public void inject() {
        // Guard makes injection run at most once, even though both onAttach overloads call it.
        if (!this.injected) {
            this.injected = true;
            ComponentHolder componentHolder = (ComponentHolder) generatedComponent();
            // Cast assumes every concrete subclass is a BaseSingleTabFragment; other subclasses
            // would fail here.
            CommonFragment fragment = (BaseSingleTabFragment) this;
            // Fills the base fragment's lazy dependencies from the app component
            AppComponentImpl appComponent = ((FragmentComponentImpl) componentHolder).appComponent;
            // Lazies.lazy is handed the app-component providers, so none of these dependencies is
            // created during injection.
            fragment.preferences = Lazies.lazy(appComponent.preferencesProvider);
            fragment.adsManager = Lazies.lazy(appComponent.adsManagerProvider);
            fragment.remoteConfig = Lazies.lazy(appComponent.remoteConfigProvider);
            fragment.billingManager = Lazies.lazy(appComponent.billingManagerProvider);
            fragment.analytics = Lazies.lazy(appComponent.analyticsProvider);
            fragment.networkMonitor = Lazies.lazy(appComponent.networkMonitorProvider);
            fragment.consentManager = Lazies.lazy(appComponent.consentManagerProvider);
            fragment.eventLogger = Lazies.lazy(appComponent.eventLoggerProvider);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless the flag was already set, so callers must handle a
        // missing context.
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
        // Inflated views get the component-aware context so they can resolve the same bindings.
        return onGetLayoutInflater.cloneInContext(new InjectedContextWrapper(onGetLayoutInflater, this));
    }

    public final void initComponentContext() {
        // Created once per fragment instance, and contextInitialized is recorded alongside it.
        if (this.componentContext == null) {
            this.componentContext = new InjectedContextWrapper(super.getContext(), this);
            this.contextInitialized = ContextFlags.isSet(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        InjectedContextWrapper contextWrapper = this.componentContext;
        // A retained fragment reattached to another activity would keep a wrapper bound to the old
        // one, so this state check rejects it.
        Checks.checkState(contextWrapper == null || ContextLookup.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
