/*
 * Binds the views of the fragment_intro_v3_page_3 layout to typed fields: the dots indicator, the
 * picture, the bottom ad container and the start text. Each inflate overload inflates the layout
 * and hands its root to bind. bind finds the children one by one by id and constructs the binding
 * only if none is missing. Otherwise it throws a NullPointerException naming the missing resource,
 * so a layout change that removes or renames one of these ids shows up at bind time.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.base.customviews.dotsindicator.DotsIndicatorWhite;
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of intro v3 page 3: its picture, dots, start button and bottom ad. */
public final class FragmentIntroV3Page3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DotsIndicatorWhite dotsIndicator;

  @NonNull
  public final AppCompatImageView ivIntroduction;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final MaterialTextView tvStart;

  public FragmentIntroV3Page3Binding(@NonNull final ConstraintLayout rootView,
      @NonNull final DotsIndicatorWhite dotsIndicator,
      @NonNull final AppCompatImageView ivIntroduction,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final MaterialTextView tvStart) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.ivIntroduction = ivIntroduction;
    this.layoutBannerNative = layoutBannerNative;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroV3Page3Binding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating without a parent leaves the root without container layout params. Attaching it is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroV3Page3Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the root still gets
    // the parent's layout params. A true flag with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.fragment_intro_v3_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroV3Page3Binding bind(@NonNull final View rootView) {
    // Each lookup first stores its id, so after a null result id points at the view that is
    // missing. For example, if tv_start is absent while the other three are found, the error names
    // tv_start.
    int id = R.id.dots_indicator;
    final DotsIndicatorWhite dotsIndicator = (DotsIndicatorWhite) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (dotsIndicator != null) {
      id = R.id.iv_introduction;
      final AppCompatImageView ivIntroduction = (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (ivIntroduction != null) {
        id = R.id.layout_banner_native;
        final BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (layoutBannerNative != null) {
          id = R.id.tv_start;
          final MaterialTextView tvStart = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
          if (tvStart != null) {
            // This page's button is tv_start, where page 2 has tv_next. The root must be a
            // ConstraintLayout or the cast throws.
            return new FragmentIntroV3Page3Binding((ConstraintLayout) rootView, dotsIndicator, ivIntroduction, layoutBannerNative, tvStart);
          }
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
