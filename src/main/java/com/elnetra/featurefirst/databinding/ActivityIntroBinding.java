/*
 * Holds direct references to the views of one inflated activity_intro tree, so callers need no
 * further id lookups. A caller either inflates the layout through one of the two inflate methods
 * or passes an already inflated root to bind, and both routes end in bind. bind checks each
 * required view in a fixed order and builds the instance only when every one is found. A missing
 * view stops the chain and raises an exception that names that view's id.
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
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.base.customviews.dotsindicator.DotsIndicator;
import com.elnetra.featurefirst.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The views of activity_intro: the pages, their dots, the next and start buttons, the bottom ad. */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The root of the inflated tree and the value getRoot returns; bind casts the view it was given
   * to ConstraintLayout, so that view must be the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final MaterialButton ivStepFinish;

  @NonNull
  public final MaterialTextView ivStepFinishStep3;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityIntroBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final DotsIndicator dotsIndicator,
      @NonNull final MaterialButton ivStepFinish,
      @NonNull final MaterialTextView ivStepFinishStep3,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.ivStepFinish = ivStepFinish;
    this.ivStepFinishStep3 = ivStepFinishStep3;
    this.layoutBannerNative = layoutBannerNative;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container's layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view; the add happens below only when asked, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull final View rootView) {
    // id always holds the id of the view being looked up, so when a lookup returns null the code
    // falls through to the throw with the first missing view's id; e.g. if iv_step_finish is
    // absent, the message names its resource in the form package:id/iv_step_finish.
    int id = R.id.dots_indicator;
    final DotsIndicator dotsIndicator = (DotsIndicator) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (dotsIndicator != null) {
      id = R.id.iv_step_finish;
      final MaterialButton ivStepFinish = (MaterialButton) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (ivStepFinish != null) {
        id = R.id.iv_step_finish_step3;
        final MaterialTextView ivStepFinishStep3 = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (ivStepFinishStep3 != null) {
          id = R.id.layout_banner_native;
          final BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
          if (layoutBannerNative != null) {
            id = R.id.view_pager;
            final ViewPager2 viewPager = (ViewPager2) ViewBindingUtilsKt.findChildViewById(id, rootView);
            if (viewPager != null) {
              return new ActivityIntroBinding((ConstraintLayout) rootView, dotsIndicator, ivStepFinish, ivStepFinishStep3, layoutBannerNative, viewPager);
            }
          }
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
