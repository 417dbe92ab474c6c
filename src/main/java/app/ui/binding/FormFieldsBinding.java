/*
 * Binds a form whose root holds a caller-chosen first input and a fixed set of phone views, and
 * fails fast when any required child is absent. bind looks the views up one at a time, stops at
 * the first miss and reports that view's resource name in the exception.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;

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
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Binds a phone form's fields: the first input (by [firstInputId]) and the shared phone number
   * input, its layout and its error text.
   */
  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView, int firstInputId, int variant) {
    // id always holds the last ID looked up, so after a break it names exactly the view that was
    // missing.
    int id = firstInputId;
    missingId: {
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no child matches.
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) break missingId;
      id = R.id.edPhoneNumber;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) break missingId;
      id = R.id.layoutPhone;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) break missingId;
      id = R.id.tv_phone_error;
      AppCompatTextView phoneError = ViewBindings.findChildViewById(rootView, id);
      if (phoneError == null) break missingId;
      // The cast throws ClassCastException unless the root is a LinearLayoutCompat; variant is
      // passed through unchanged.
      return new FormFieldsBinding((LinearLayoutCompat) rootView, firstInput, phoneInput, phoneLayout, phoneError, variant);
    }
    // For example, if the phone layout is missing, id is R.id.layoutPhone and the message ends
    // with that resource's full name in package:id/layoutPhone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
