package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for name and email inputs, their TextInputLayout, and an error text. Callers pass the
 * variant, and the layouts must share these child types.
 */
public final class FormFieldsBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView errorText;

  public FormFieldsBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextInputEditText nameInput, @NonNull final TextInputEditText emailInput,
      @NonNull final TextInputLayout inputLayout, @NonNull final AppCompatTextView errorText,
      final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
  }

  @Override
  public final View getRoot() {
    // Every variant returns rootView.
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
