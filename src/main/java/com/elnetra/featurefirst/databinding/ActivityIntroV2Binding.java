/*
 * Wraps an inflated activity_intro_v2 tree. The inflate methods inflate the layout and hand its
 * root to bind, which finds the pager and then the next text view, builds the binding only when
 * both exist, and otherwise throws naming the first one missing.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of activity_intro_v2: the pager and its next button. */
public final class ActivityIntroV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MaterialTextView tvNext;

  public ActivityIntroV2Binding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewPager2 pager, @NonNull final MaterialTextView tvNext) {
    this.rootView = rootView;
    this.pager = pager;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroV2Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroV2Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it separately when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_intro_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroV2Binding bind(@NonNull final View rootView) {
    // Lookups run pager first, then tv_next; id is updated before each so the exception below
    // names the view that was not found.
    int id = R.id.pager;
    final ViewPager2 pager = (ViewPager2) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (pager != null) {
      id = R.id.tv_next;
      final MaterialTextView tvNext = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (tvNext != null) {
        // The cast requires the given view to be the layout's ConstraintLayout root.
        return new ActivityIntroV2Binding((ConstraintLayout) rootView, pager, tvNext);
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
