package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_create_wifi (the Wi-Fi form): detailText is the SSID field, anchorText the
 * password field, footerText the SSID's layout and titleText the security spinner.
 */
public final class ItemCodeWifiBinding implements ViewBinding {
  /**
   * Stored as given; nothing in this class reads it.
   */
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View anchorText;

  @NonNull
  public final View detailText;

  @NonNull
  public final View footerText;

  @NonNull
  public final View titleText;

  /**
   * All four form views are typed as plain View, so using one as a text field or a spinner needs a
   * cast.
   */
  public ItemCodeWifiBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final View anchorText, @NonNull final View detailText,
      @NonNull final View footerText, @NonNull final View titleText, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.anchorText = anchorText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  /**
   * Widens the LinearLayoutCompat root to View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
