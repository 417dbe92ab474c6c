/*
 * Holds an input form's views under a LinearLayoutCompat root, built by one of two constructors.
 * The first takes text views and a button. The second always sets variant 2 and fills the same
 * fields with text inputs and input layouts, which is why the field types are kept general.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Typed TextView so it can hold either an AppCompatTextView or a TextInputEditText, depending on
   * which constructor ran.
   */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * Typed TextView so it accepts the first constructor's button and the second constructor's text
   * input.
   */
  @NonNull
  public final TextView submitButton;

  /**
   * Both divider and footer are typed View; the second constructor stores TextInputLayouts in
   * them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  public InputFormBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView hintText,
      @NonNull final TextInputEditText inputField, @NonNull final AppCompatButton submitButton,
      @NonNull final View divider, @NonNull final View footer, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleText = titleText;
    this.hintText = hintText;
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.divider = divider;
    this.footer = footer;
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

  public InputFormBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextInputEditText inputField, @NonNull final TextInputEditText hintText,
      @NonNull final TextInputEditText submitButton, @NonNull final TextInputLayout divider,
      @NonNull final TextInputLayout footer, @NonNull final AppCompatTextView titleText) {
    // Variant 2 marks this constructor's layout; getRoot returns the same root for it as for
    // variants 0 and 1.
    this.variant = 2;
    this.rootView = rootView;
    this.inputField = inputField;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.divider = divider;
    this.footer = footer;
    this.titleText = titleText;
  }
}
