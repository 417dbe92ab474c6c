/*
 * Holds the views of an inflated activity_language_v2 tree, which has one more required view than
 * activity_language: the animated_feed_view text. Inflating and binding both end in bind, which
 * checks five views in a fixed order starting with animated_feed_view. It builds the binding only
 * when all five are there. The first missing view ends the chain and is named in the thrown
 * exception.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** The views of activity_language_v2: the list of languages, the save button, the hint, the bottom ad. */
public final class ActivityLanguageV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as MaterialTextView; bind casts the found view to that type, so a view of another type
   * under animated_feed_view would fail the cast.
   */
  @NonNull
  public final MaterialTextView animatedFeedView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final MaterialTextView tvTitle;

  public ActivityLanguageV2Binding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView animatedFeedView,
      @NonNull final MaterialButton btnSave,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final RecyclerView rvLanguage,
      @NonNull final MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.animatedFeedView = animatedFeedView;
    this.btnSave = btnSave;
    this.layoutBannerNative = layoutBannerNative;
    this.rvLanguage = rvLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageV2Binding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageV2Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent lends layout params only; the root is added after inflation when attachToParent
    // is true, and parent must then be non-null.
    final View root = inflater.inflate(R.layout.activity_language_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageV2Binding bind(@NonNull final View rootView) {
    // id is reassigned before every lookup, so when the nesting below stops on a null, the throw
    // reports the latest id; e.g. a missing btn_save yields a message ending in id/btn_save.
    int id = R.id.animated_feed_view;
    final MaterialTextView animatedFeedView = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (animatedFeedView != null) {
    id = R.id.btn_save;
    final MaterialButton btnSave = (MaterialButton) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (btnSave != null) {
      id = R.id.layout_banner_native;
      final BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (layoutBannerNative != null) {
        id = R.id.rv_language;
        final RecyclerView rvLanguage = (RecyclerView) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (rvLanguage != null) {
          id = R.id.tv_title;
          final MaterialTextView tvTitle = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
          if (tvTitle != null) {
            // Reached only when all five lookups return views; the cast needs the root to be a
            // ConstraintLayout.
            return new ActivityLanguageV2Binding((ConstraintLayout) rootView, animatedFeedView, btnSave, layoutBannerNative, rvLanguage, tvTitle);
          }
        }
      }
    }
    }
    // Runs after any failed lookup, with id naming the view that was missing.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
