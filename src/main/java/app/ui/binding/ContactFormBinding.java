/*
 * Holds the contact form's views: eight text inputs, three TextInputLayouts (layoutLastName,
 * layoutName, layoutPhone) and two error texts. All of them are passed into the constructor and
 * kept in public final fields. getRoot returns the form's root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding of item_create_contact (the contact form, ContactCodeForm). */
public final class ContactFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText edAddress;

  @NonNull
  public final TextInputEditText edCompany;

  @NonNull
  public final TextInputEditText edEmail;

  @NonNull
  public final TextInputEditText edFirstName;

  @NonNull
  public final TextInputEditText edJobTitle;

  @NonNull
  public final TextInputEditText edLastName;

  @NonNull
  public final TextInputEditText edPhoneNumber;

  @NonNull
  public final TextInputEditText edWebsite;

  @NonNull
  public final TextInputLayout layoutLastName;

  @NonNull
  public final TextInputLayout layoutName;

  @NonNull
  public final TextInputLayout layoutPhone;

  /**
   * The email and phone errors are separate AppCompatTextViews, not the error slots that the
   * TextInputLayouts have.
   */
  @NonNull
  public final AppCompatTextView tvEmailError;

  @NonNull
  public final AppCompatTextView tvPhoneError;

  /**
   * The parameters come in the same order as the fields, alphabetical after the root; swapping two
   * views of the same type still compiles but binds the wrong views.
   */
  public ContactFormBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextInputEditText edAddress, @NonNull final TextInputEditText edCompany,
      @NonNull final TextInputEditText edEmail, @NonNull final TextInputEditText edFirstName,
      @NonNull final TextInputEditText edJobTitle, @NonNull final TextInputEditText edLastName,
      @NonNull final TextInputEditText edPhoneNumber, @NonNull final TextInputEditText edWebsite,
      @NonNull final TextInputLayout layoutLastName, @NonNull final TextInputLayout layoutName,
      @NonNull final TextInputLayout layoutPhone, @NonNull final AppCompatTextView tvEmailError,
      @NonNull final AppCompatTextView tvPhoneError) {
    this.rootView = rootView;
    this.edAddress = edAddress;
    this.edCompany = edCompany;
    this.edEmail = edEmail;
    this.edFirstName = edFirstName;
    this.edJobTitle = edJobTitle;
    this.edLastName = edLastName;
    this.edPhoneNumber = edPhoneNumber;
    this.edWebsite = edWebsite;
    this.layoutLastName = layoutLastName;
    this.layoutName = layoutName;
    this.layoutPhone = layoutPhone;
    this.tvEmailError = tvEmailError;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is returned as a plain View, so a caller that needs it as a LinearLayoutCompat
    // reads rootView directly.
    return rootView;
  }
}
