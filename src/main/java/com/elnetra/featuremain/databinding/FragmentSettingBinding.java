/*
 * Holds the settings screen's views under a LinearLayoutCompat root. There is no bind or inflate
 * method, and the constructor is public, so whoever builds it must find each view and pass it in.
 * The @NonNull marks state that contract, but the constructor does not check its arguments. Every
 * field is final, is set once and is public, and getRoot returns the same root held in rootView.
 */
package com.elnetra.featuremain.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.google.android.material.textview.MaterialTextView;

/** The views of the settings screen (fragment_setting); BaseSettingFragment.ViewBinder builds it. */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final ToolbarLayout layoutToolbar;

  /**
   * The two switches are independent views, and nothing in this class links their states.
   */
  @NonNull
  public final SwitchCompat switchDisableSound;

  @NonNull
  public final SwitchCompat switchDisableVibrate;

  /**
   * The five rows from tvChangeLanguage to tvShare are MaterialTextView, while the version label
   * is an AppCompatTextView.
   */
  @NonNull
  public final MaterialTextView tvChangeLanguage;

  @NonNull
  public final MaterialTextView tvHelpAndFeedback;

  @NonNull
  public final MaterialTextView tvPolicy;

  @NonNull
  public final MaterialTextView tvRating;

  @NonNull
  public final MaterialTextView tvShare;

  @NonNull
  public final AppCompatTextView tvVersionApp;

  /**
   * Several parameters share a type, so swapping two of them, for example tvPolicy and tvRating,
   * still compiles but wires each field to the other row. Callers must follow the parameter order
   * exactly.
   */
  public FragmentSettingBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final BannerNativeContainerLayout layoutBannerNative,
      @NonNull final ToolbarLayout layoutToolbar, @NonNull final SwitchCompat switchDisableSound,
      @NonNull final SwitchCompat switchDisableVibrate,
      @NonNull final MaterialTextView tvChangeLanguage,
      @NonNull final MaterialTextView tvHelpAndFeedback, @NonNull final MaterialTextView tvPolicy,
      @NonNull final MaterialTextView tvRating, @NonNull final MaterialTextView tvShare,
      @NonNull final AppCompatTextView tvVersionApp) {
    this.rootView = rootView;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutToolbar = layoutToolbar;
    this.switchDisableSound = switchDisableSound;
    this.switchDisableVibrate = switchDisableVibrate;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvHelpAndFeedback = tvHelpAndFeedback;
    this.tvPolicy = tvPolicy;
    this.tvRating = tvRating;
    this.tvShare = tvShare;
    this.tvVersionApp = tvVersionApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same object as the public rootView field.
    return rootView;
  }
}
