/*
 * Gives typed access to the code, name and price inputs of an already inflated layout_create_isbn
 * view. Only bind creates an instance: it looks up the three inputs and returns a holder only when
 * all are present. The root stays private and is reached through getRoot.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of layout_create_isbn, the ISBN fields of the barcode form: name, code and price.
 */
public final class LayoutCreateIsbnBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText edIsbnCode;

  @NonNull
  public final TextInputEditText edIsbnName;

  @NonNull
  public final TextInputEditText edIsbnPrice;

  private LayoutCreateIsbnBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextInputEditText edIsbnCode,
      @NonNull TextInputEditText edIsbnName, @NonNull TextInputEditText edIsbnPrice) {
    this.rootView = rootView;
    this.edIsbnCode = edIsbnCode;
    this.edIsbnName = edIsbnName;
    this.edIsbnPrice = edIsbnPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateIsbnBinding bind(@NonNull View rootView) {
    // The lookups run code, name, price, and the first missing one stops the chain: with the code
    // found and the name absent, the price input is never searched.
    int id = R.id.ed_isbn_code;
    TextInputEditText edIsbnCode = ViewBindings.findChildViewById(rootView, id);
    if (edIsbnCode != null) {
      id = R.id.ed_isbn_name;
      TextInputEditText edIsbnName = ViewBindings.findChildViewById(rootView, id);
      if (edIsbnName != null) {
        id = R.id.ed_isbn_price;
        TextInputEditText edIsbnPrice = ViewBindings.findChildViewById(rootView, id);
        if (edIsbnPrice != null) {
          return new LayoutCreateIsbnBinding((LinearLayoutCompat) rootView, edIsbnCode, edIsbnName, edIsbnPrice);
        }
      }
    }
    // The failing id becomes its resource name for the message, so a missing price input is
    // reported under its ed_isbn_price entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
