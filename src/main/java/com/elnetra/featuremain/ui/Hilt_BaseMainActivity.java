/*
 * Base activity that owns a lazily built, lock-guarded Hilt ActivityComponentManager and sends
 * view setup to the subclass's initialize. The constructor registers a context-available listener
 * before any lifecycle callback runs. The manager then backs generatedComponent, the default
 * ViewModel factory and the saved-state handle holders. Those holders are initialised in onCreate
 * and cleared in onDestroy.
 */
package com.elnetra.featuremain.ui;

import featuremain.work.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import events.ScreenEvent;

import app.result.ScreenViewModel;

import com.elnetra.base.ui.BaseFeatureActivity;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_BaseMainActivity<E extends ScreenEvent, VM extends ScreenViewModel, VB extends ViewBinding> extends BaseFeatureActivity<E, VM, VB> implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully constructed manager;
     * it is created only under componentManagerLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BaseMainActivity(int layoutId) {
        super(layoutId);
        // Registered in the constructor so that the listener exists before the context becomes
        // available during creation.
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    /** The first screens, on a fresh start (the base's setupViews). */
    public abstract void initialize();

    /** Back: pops the top screen, or finishes with the last one. */
    public abstract void popBackStackOrFinish();

    @Override
    public void setupViews() {
        // Hands off to the subclass, so the first screens are chosen by its initialize.
        initialize();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked once without the lock and again under it, so at most one manager is created even
        // when threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to Hilt's activity factory, which uses it as its
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved-state holders are set up only when the application supplies generated components.
        if (getApplication() instanceof GeneratedComponentManager) {
            getComponentManager().initSavedStateHandleHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The extras are dropped at destroy so the holders no longer refer to this activity's
        // creation extras.
        getComponentManager().clearSavedStateHandleHolders();
    }
}
