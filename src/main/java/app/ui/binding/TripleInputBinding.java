/*
 * Holds three text inputs in first, second, third order under a LinearLayoutCompat root, with
 * variant recording the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class TripleInputBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  /**
   * Assigns the inputs in parameter order; because all three share one type, swapped arguments at
   * a call site would swap the fields without any error.
   */
  public TripleInputBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextInputEditText firstInput, @NonNull final TextInputEditText secondInput,
      @NonNull final TextInputEditText thirdInput, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }

  @Override
  public final View getRoot() {
    // Variant 0 and the default return the same root, so any variant value is accepted.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
