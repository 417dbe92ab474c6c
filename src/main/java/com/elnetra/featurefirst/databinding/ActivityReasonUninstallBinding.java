/*
 * Wraps the views of an inflated activity_reason_uninstall tree for typed access. Like
 * ActivityUninstallBinding, it offers only the three-argument inflate, so callers must give a
 * parent and a flag; inflate then hands the root to bind. bind checks seven views in order: four
 * check boxes, the feedback field, the ad container and the submit text. It returns a binding only
 * when every one is present, and otherwise throws with the first missing id.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of the uninstall reason screen: the reasons, the free text, submit and the bottom ad. */
public final class ActivityReasonUninstallBinding implements ViewBinding {
  /**
   * The root, a LinearLayout; bind casts the given view to it, so the view passed in must be that
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The four check boxes are separate fields; this class groups nothing and enforces no rule on
   * which of them may be checked.
   */
  @NonNull
  public final AppCompatCheckBox cbNeedMoreInfo;

  @NonNull
  public final AppCompatCheckBox cbOther;

  @NonNull
  public final AppCompatCheckBox cbScanNotWork;

  @NonNull
  public final AppCompatCheckBox cbTooMuchAds;

  /**
   * The free text field; this class only holds a reference to it and reads nothing from it.
   */
  @NonNull
  public final AppCompatEditText edTextFeedback;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final MaterialTextView tvSubmit;

  public ActivityReasonUninstallBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatCheckBox cbNeedMoreInfo, @NonNull final AppCompatCheckBox cbOther,
      @NonNull final AppCompatCheckBox cbScanNotWork, @NonNull final AppCompatCheckBox cbTooMuchAds,
      @NonNull final AppCompatEditText edTextFeedback,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final MaterialTextView tvSubmit) {
    this.rootView = rootView;
    this.cbNeedMoreInfo = cbNeedMoreInfo;
    this.cbOther = cbOther;
    this.cbScanNotWork = cbScanNotWork;
    this.cbTooMuchAds = cbTooMuchAds;
    this.edTextFeedback = edTextFeedback;
    this.layoutBannerNative = layoutBannerNative;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReasonUninstallBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; the root is attached after inflation when
    // attachToParent is true, which needs a non-null parent. Passing null and false gives a
    // detached root.
    final View root = inflater.inflate(R.layout.activity_reason_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReasonUninstallBinding bind(@NonNull final View rootView) {
    // The chain goes cbNeedMoreInfo, cbOther, cbScanNotWork, cbTooMuchAds, edTextFeedback,
    // layout_banner_native, tvSubmit, setting id before each lookup; e.g. if only tvSubmit is
    // absent, six lookups succeed, id holds R.id.tvSubmit and the message names it.
    int id = R.id.cbNeedMoreInfo;
    final AppCompatCheckBox cbNeedMoreInfo = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (cbNeedMoreInfo != null) {
      id = R.id.cbOther;
      final AppCompatCheckBox cbOther = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (cbOther != null) {
        id = R.id.cbScanNotWork;
        final AppCompatCheckBox cbScanNotWork = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (cbScanNotWork != null) {
          id = R.id.cbTooMuchAds;
          final AppCompatCheckBox cbTooMuchAds = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
          if (cbTooMuchAds != null) {
            id = R.id.edTextFeedback;
            final AppCompatEditText edTextFeedback = (AppCompatEditText) ViewBindingUtilsKt.findChildViewById(id, rootView);
            if (edTextFeedback != null) {
              id = R.id.layout_banner_native;
              final BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
              if (layoutBannerNative != null) {
                id = R.id.tvSubmit;
                final MaterialTextView tvSubmit = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
                if (tvSubmit != null) {
                  // Reached only when all seven views were found.
                  return new ActivityReasonUninstallBinding((LinearLayout) rootView, cbNeedMoreInfo,
                      cbOther, cbScanNotWork, cbTooMuchAds, edTextFeedback, layoutBannerNative, tvSubmit);
                }
              }
            }
          }
        }
      }
    }
    // The ids here mix camelCase and snake_case names; getResourceName returns the name as the
    // resources declare it, so messages show each id as written.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
