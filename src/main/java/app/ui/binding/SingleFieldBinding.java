package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a form of one text field (the Facebook, YouTube and text forms).
 */
public final class SingleFieldBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText placeholder;

  /**
   * Takes variant, then the field, then the root, an order unlike the fields'; callers passing
   * arguments by position must keep it.
   */
  public SingleFieldBinding(final int variant, @NonNull final TextInputEditText placeholder,
      @NonNull final LinearLayoutCompat rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @Override
  public final LinearLayoutCompat getRoot() {
    return rootView;
  }
}
