/*
 * Holds the main activity's root frame and its feature container, found under a given root by
 * bind.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featuremain.R;

/** The views of the main activity (activity_main): the screens' container. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainFeatureContainer;

  public ActivityMainBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout mainFeatureContainer) {
    this.rootView = rootView;
    this.mainFeatureContainer = mainFeatureContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    int id = R.id.main_feature_container;
    // The container is searched under rootView. If it is absent, its id's resource name goes into
    // the exception below.
    final FrameLayout mainFeatureContainer = (FrameLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (mainFeatureContainer != null) {
      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException
      // instead of the missing-view exception.
      return new ActivityMainBinding((FrameLayout) rootView, mainFeatureContainer);
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
