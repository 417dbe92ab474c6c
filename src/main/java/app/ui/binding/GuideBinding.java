/*
 * Holds the guide sheet's root and three child views in final fields that only the constructor
 * sets, so the binding never changes once built. getRoot hands back the RelativeLayout root
 * itself, narrowing the View return type that ViewBinding declares, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Binding of layout/dialog_guide (the camera guide sheet): its close icon, bottom ad container and
 * "allow" button.
 */
public final class GuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvAllow;

  /**
   * Stores each view exactly as given and does no lookup of its own, so the caller must already
   * have found all four views in the inflated sheet.
   */
  public GuideBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView ivClose,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final AppCompatTextView tvAllow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutBannerNative = layoutBannerNative;
    this.tvAllow = tvAllow;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }
}
