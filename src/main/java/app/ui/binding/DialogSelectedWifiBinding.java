/*
 * Holds the Wi-Fi list dialog's root, close icon, divider and RecyclerView, all set through the
 * constructor. getRoot is narrowed to RelativeLayout, so callers get the root's real type without
 * casting it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of dialog_selected_wifi: the close icon, the divider and the list of networks. */
public final class DialogSelectedWifiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * The divider is typed as a bare View, so only View methods reach it.
   */
  @NonNull
  public final View line;

  /**
   * The RecyclerView comes with no adapter or layout manager from here; the code that owns the
   * dialog has to attach them.
   */
  @NonNull
  public final RecyclerView rcvWifi;

  public DialogSelectedWifiBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView imgClose, @NonNull final View line,
      @NonNull final RecyclerView rcvWifi) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.line = line;
    this.rcvWifi = rcvWifi;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }
}
