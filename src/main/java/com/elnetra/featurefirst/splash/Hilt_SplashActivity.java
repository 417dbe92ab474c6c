package com.elnetra.featurefirst.splash;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.l_2;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentHolder;
import app.delegating.DelegatingAdapter;
import extras.MutableViewModelExtras;
import factories.ActivityViewModelFactories;
import managers.ActivityComponentHolder;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentHolder {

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

  public Hilt_SplashActivity() {
    super();
    // Both constructors make the same call, so it happens whichever one is used.
    this.n(new l_2(this, 1));
  }

  public Hilt_SplashActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Done in the constructor so it is in place before onCreate runs.
    this.n(new l_2(this, 1));
  }
}
