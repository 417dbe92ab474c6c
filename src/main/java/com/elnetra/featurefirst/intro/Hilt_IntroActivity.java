package com.elnetra.featurefirst.intro;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.ui.BaseCommonActivity;
import components.GeneratedComponentHolder;
import app.delegating.DelegatingAdapter;
import extras.MutableViewModelExtras;
import factories.ActivityViewModelFactories;
import featuremain.work.ActivityInjector;
import managers.ActivityComponentHolder;
import app.result.ScreenViewModel;

public abstract class Hilt_IntroActivity<VM extends ScreenViewModel, VB extends ViewBinding> extends BaseCommonActivity<VM, VB> implements GeneratedComponentHolder {

  /**
   * Volatile so a holder built under the lock is seen fully built by threads that read it outside
   * the lock.
   */
  public volatile ActivityComponentHolder componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public final ActivityComponentHolder getComponentManager() {
    // Double-checked locking so the holder is created only once.
    if (componentManager == null) {
      // A private lock object, so other code locking on the activity cannot block holder creation.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentHolder((Activity) this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public DelegatingAdapter savedStateHandleHolder;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ActivityViewModelFactories.create(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is set up only when the application holds a generated component; otherwise the
    // field stays null.
    if (getApplication() instanceof GeneratedComponentHolder) {
      savedStateHandleHolder = getComponentManager().createAdapter();
      // An adapter that already has a delegate keeps it; only an unset one gets this activity's
      // creation extras.
      if (savedStateHandleHolder.isUnset()) {
        savedStateHandleHolder.delegate =
          (MutableViewModelExtras) getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate skipped the adapter; clearing the delegate drops the reference to this
    // activity's extras.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.delegate = null;
    }
  }

  public Hilt_IntroActivity(int layoutResID) {
    super(layoutResID);
    // Done in the constructor so it is in place before onCreate; the number 1 is different for
    // each activity class.
    this.n(new ActivityInjector((IntroActivity) this, 1));
  }
}
