/*
 * Holds two text views under a LinearLayoutCompat root, for layouts that variant tells apart.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView firstText;

  /**
   * secondText comes before firstText in the parameter list; both are AppCompatTextView, so
   * passing them in reading order would swap them without any error.
   */
  public TwoTextBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatTextView secondText, @NonNull final AppCompatTextView firstText,
      final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.secondText = secondText;
    this.firstText = firstText;
  }

  @Override
  public final View getRoot() {
    // Every branch returns the root uncast.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
