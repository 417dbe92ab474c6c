/*
 * Binds the layout_loading_view_transparent layout, whose only bound view is its FrameLayout root,
 * so bind needs no child lookups.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featurefirst.R;

/** The transparent holder an intro page is inflated into. */
public final class LayoutLoadingViewTransparentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LayoutLoadingViewTransparentBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingViewTransparentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewTransparentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // A null parent with attachToParent true fails at addView below.
    final View root = inflater.inflate(R.layout.layout_loading_view_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewTransparentBinding bind(@NonNull final View rootView) {
    // The parameter is declared non-null, but a Java caller can still pass null. This check turns
    // that into a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails this cast.
    return new LayoutLoadingViewTransparentBinding((FrameLayout) rootView);
  }
}
