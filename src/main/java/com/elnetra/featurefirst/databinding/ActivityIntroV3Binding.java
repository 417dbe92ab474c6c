/*
 * Binds the one required view of activity_intro_v3, the pager inside a FrameLayout root; inflate
 * and bind both end in a single lookup that either yields the binding or throws.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featurefirst.R;

/** The views of activity_intro_v3: the pager of pages and ad pages. */
public final class ActivityIntroV3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityIntroV3Binding(@NonNull final FrameLayout rootView,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroV3Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroV3Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; attaching happens next only
    // on request, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.activity_intro_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroV3Binding bind(@NonNull final View rootView) {
    // With only one lookup, id never changes, so a failure always reports view_pager.
    int id = R.id.view_pager;
    final ViewPager2 viewPager = (ViewPager2) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (viewPager != null) {
      // The given view must be the FrameLayout root, or this cast fails.
      return new ActivityIntroV3Binding((FrameLayout) rootView, viewPager);
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
