/*
 * Holds the views of an item layout that comes in several variants, so callers can reach the root,
 * a container and three text views without looking them up again. Either constructor stores the
 * views. Then variant decides how getRoot casts the root, and two accessors give screen-specific
 * names to container and extraView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

public final class ContainerItemBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  /**
   * Typed Object so one binding can carry containers of different types; getAnchor casts it and
   * throws ClassCastException if it is not a TextInputEditText.
   */
  @NonNull
  public final Object container;

  @NonNull
  public final View extraView;

  @NonNull
  public final View footerText;

  @NonNull
  public final View titleText;

  public ContainerItemBinding(@NonNull final ViewGroup rootView, @NonNull final View container,
      @NonNull final AppCompatTextView extraView, @NonNull final AppCompatTextView footerText,
      @NonNull final AppCompatTextView titleText, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.extraView = extraView;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  /** The text field a text result shows (container, as TextBottomSheet binds it). */
  @NonNull
  public final TextInputEditText getAnchor() {
    return (TextInputEditText) container;
  }

  /** The third action (extraView, as TextBottomSheet binds it). */
  @NonNull
  public final View getDetailText() {
    return extraView;
  }

  @Override
  public final View getRoot() {
    // Variant 3 expects a RelativeLayout root; every other value, unknown ones included, expects a
    // LinearLayoutCompat, and a root of another type makes the cast throw ClassCastException.
    switch (variant) {
      case 0:
        return (LinearLayoutCompat) rootView;
      case 1:
        return (LinearLayoutCompat) rootView;
      case 2:
        return (LinearLayoutCompat) rootView;
      case 3:
        return (RelativeLayout) rootView;
      default:
        return (LinearLayoutCompat) rootView;
    }
  }

  /**
   * Takes a LinearLayoutCompat root, so it suits the variants other than 3, whose getRoot cast
   * needs a RelativeLayout.
   */
  public ContainerItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final Object container, @NonNull final View footerText,
      @NonNull final View titleText, @NonNull final View extraView, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.container = container;
    this.footerText = footerText;
    this.titleText = titleText;
    this.extraView = extraView;
  }
}
