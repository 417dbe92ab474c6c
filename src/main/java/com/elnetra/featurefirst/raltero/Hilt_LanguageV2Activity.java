/*
 * Abstract BaseCommonActivity subclass that wires dependency injection into the activity
 * lifecycle. The constructor registers an ActivityInjector that runs once a context is available.
 * A single lazily built ActivityComponentManager then serves generatedComponent, the saved-state
 * setup in onCreate and the cleanup in onDestroy, while the ViewModel factory wraps the superclass
 * default.
 */
package com.elnetra.featurefirst.raltero;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.ui.BaseCommonActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import featuremain.work.ActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.result.ScreenViewModel;

public abstract class Hilt_LanguageV2Activity<VM extends ScreenViewModel, VB extends ViewBinding> extends BaseCommonActivity<VM, VB> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so that a manager written under the lock is seen by threads doing the unlocked first
   * check.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Starts false and is never written in this class.
   */
  public boolean injected = false;

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking so the holder is created only once.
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
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory is passed in for the wrapper to fall back on.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The saved-state holders are set up only when the application holds a generated component.
    if (getApplication() instanceof GeneratedComponentManager) {
      getComponentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the saved-state holders' reference to this activity's creation extras.
    getComponentManager().clearSavedStateHandleHolders();
  }

  public Hilt_LanguageV2Activity(int layoutResID) {
    super(layoutResID);
    // Registered in the constructor so that injection runs when the context becomes available,
    // before onCreate continues.
    addOnContextAvailableListener(new ActivityInjector(this, 5));
  }
}
