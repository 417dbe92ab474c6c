/*
 * Finds the dialog's inner layout, ad container and exit text under a given root and keeps them in
 * final fields. Lookups run in a fixed order, and the first absent view ends binding with an
 * exception naming its id.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of the exit dialog (exit_app_dialog): stay, exit and the bottom ad. */
public final class ExitAppDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final MaterialTextView tvExit;

  public ExitAppDialogBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout layout,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final MaterialTextView tvExit) {
    this.rootView = rootView;
    this.layout = layout;
    this.layoutBannerNative = layoutBannerNative;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAppDialogBinding bind(@NonNull final View rootView) {
    // id is overwritten before each lookup, so on failure it holds the first missing one. If
    // layout is found but layout_banner_native is not, the message names layout_banner_native and
    // tvExit is never searched.
    int id = R.id.layout;
    final LinearLayout layout = (LinearLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (layout != null) {
      id = R.id.layout_banner_native;
      final BannerNativeContainerLayout layoutBannerNative = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (layoutBannerNative != null) {
        id = R.id.tvExit;
        final MaterialTextView tvExit = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (tvExit != null) {
          // The root itself must be a LinearLayout or this cast throws.
          return new ExitAppDialogBinding((LinearLayout) rootView, layout, layoutBannerNative, tvExit);
        }
      }
    }
    // getResourceName throws its own exception if the id has no resource entry.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
