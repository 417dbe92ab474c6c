/*
 * Keeps the open-settings dialog's root and its three text views in final fields that only the
 * constructor sets. getRoot exposes that root through the plain View type that ViewBinding
 * declares.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The "open settings" dialog (dialog_open_setting): cancel, the message and the open-settings text.
 */
public final class OpenSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvOpenSetting;

  public OpenSettingBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView tvCancel, @NonNull final AppCompatTextView tvMsg,
      @NonNull final AppCompatTextView tvOpenSetting) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvOpenSetting = tvOpenSetting;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
