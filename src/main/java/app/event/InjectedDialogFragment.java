package app.event;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseSingleTabFragment;
import checks.Preconditions;
import component.ComponentContextWrapper;
import component.ViewComponentManager;
import di.ComponentImpl;
import di.ProviderRegistry;
import fragmentfix.ContextUtils;
import provider.ProviderWrapper;

/**
 * Wraps this fragment's context in a ComponentContextWrapper and injects dependencies once per
 * instance. The subclass must be an EventFragment.
 */
public abstract class InjectedDialogFragment extends BaseSingleTabFragment {

    public ComponentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public boolean injected = false;

    @Override
    public final void injectIfNeeded() {
        // Both onAttach overloads call this method. The flag stops the fields from being assigned
        // twice.
        if (!injected) {
            injected = true;
            EventFragmentInjector injector = (EventFragmentInjector) generatedComponent();
            // This cast means a subclass that is not an EventFragment throws ClassCastException
            // here.
            EventFragment fragment = (EventFragment) this;

            ProviderRegistry providers = ((ComponentImpl) injector).providers;
            fragment.viewModelLazy = ProviderWrapper.wrap(providers.viewModelProvider);
            fragment.screenStateLazy = ProviderWrapper.wrap(providers.screenStateProvider);
            fragment.eventBusLazy = ProviderWrapper.wrap(providers.eventBusProvider);
            fragment.navigatorLazy = ProviderWrapper.wrap(providers.navigatorProvider);
            fragment.adRepositoryLazy = ProviderWrapper.wrap(providers.adRepositoryProvider);
            fragment.tracerLazy = ProviderWrapper.wrap(providers.tracerProvider);
            fragment.featureConfigLazy = ProviderWrapper.wrap(providers.featureConfigProvider);
            fragment.routerLazy = ProviderWrapper.wrap(providers.routerProvider);
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless a base context was recorded earlier.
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
        // Views inflated through this inflater get the component context rather than the plain
        // one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public final void initContext() {
        // The wrapper is made only once, so later calls keep the first context.
        if (contextWrapper == null) {
            contextWrapper = new ComponentContextWrapper(super.getContext(),  this);
            hasBaseContext = ContextUtils.hasBaseContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This runs before initContext, so it compares against the earlier wrapper. A reattach to
        // a different activity fails here.
        Preconditions.checkState(
                contextWrapper == null || ViewComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
