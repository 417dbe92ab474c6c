/*
 * Wraps one nearby-network row: its LinearLayoutCompat root and the name text view, both final and
 * set only by the constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Binding of item_selected_wifi: a nearby network's name. */
public final class ItemSelectedWifiBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvNameWifi;

  public ItemSelectedWifiBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatTextView tvNameWifi) {
    this.rootView = rootView;
    this.tvNameWifi = tvNameWifi;
  }

  /**
   * Typed as LinearLayoutCompat rather than View, so callers get the row's layout without a cast.
   */
  @Override
  @NonNull
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }
}
