/*
 * Holds the views of one inflated fragment_intro_v2_page tree. Both inflate methods reduce to
 * inflating the layout and passing its root to bind. bind looks up the picture, the title and the
 * ad container in that order and creates the binding only when all three exist. Otherwise it
 * throws with the first missing view's name.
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
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of fragment_intro_v2_page: the page's picture and title, its bottom ad. */
public final class FragmentIntroV2PageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntroduction;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Its id is view_bottom, unlike the layout_banner_native id that the activity bindings here use
   * for their ad container.
   */
  @NonNull
  public final BannerNativeContainerLayout viewBottom;

  public FragmentIntroV2PageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView ivIntroduction, @NonNull final MaterialTextView tvTitle,
      @NonNull final BannerNativeContainerLayout viewBottom) {
    this.rootView = rootView;
    this.ivIntroduction = ivIntroduction;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroV2PageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroV2PageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params; attaching is a separate step that requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.fragment_intro_v2_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroV2PageBinding bind(@NonNull final View rootView) {
    // id tracks the lookup in progress; e.g. if iv_introduction and tv_title are found but
    // view_bottom is not, the exception names view_bottom.
    int id = R.id.iv_introduction;
    final AppCompatImageView ivIntroduction = (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (ivIntroduction != null) {
      id = R.id.tv_title;
      final MaterialTextView tvTitle = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (tvTitle != null) {
        id = R.id.view_bottom;
        final BannerNativeContainerLayout viewBottom = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (viewBottom != null) {
          return new FragmentIntroV2PageBinding((ConstraintLayout) rootView, ivIntroduction, tvTitle, viewBottom);
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
