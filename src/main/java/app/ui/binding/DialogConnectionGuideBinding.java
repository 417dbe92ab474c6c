/*
 * Holds the connection guide dialog's root RelativeLayout and its one text button, both passed in
 * through the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_connection_guide, the Wi-Fi connection guide: its button that connects.
 */
public final class DialogConnectionGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvOpenSetting;

  public DialogConnectionGuideBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView tvOpenSetting) {
    this.rootView = rootView;
    // tvOpenSetting is the only child held, so any other view in the dialog's layout can't be
    // reached through this binding.
    this.tvOpenSetting = tvOpenSetting;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
