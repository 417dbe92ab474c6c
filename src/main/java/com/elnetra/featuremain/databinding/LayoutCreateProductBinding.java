/*
 * Binds the product form's code, name and price inputs from an existing layout_create_product
 * view; this class has no inflate of its own. bind searches the root for the three inputs and
 * builds the holder only after every lookup succeeds. getRoot hands back the private root for
 * callers that need the whole block.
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
 * Binding of layout_create_product, the product fields of the barcode form: name, code and price.
 */
public final class LayoutCreateProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText edProductCode;

  @NonNull
  public final TextInputEditText edProductName;

  @NonNull
  public final TextInputEditText edProductPrice;

  private LayoutCreateProductBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextInputEditText edProductCode,
      @NonNull TextInputEditText edProductName, @NonNull TextInputEditText edProductPrice) {
    this.rootView = rootView;
    this.edProductCode = edProductCode;
    this.edProductName = edProductName;
    this.edProductPrice = edProductPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateProductBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it names the view that was not
    // found rather than the last one that was.
    int id = R.id.ed_product_code;
    TextInputEditText edProductCode = ViewBindings.findChildViewById(rootView, id);
    if (edProductCode != null) {
      id = R.id.ed_product_name;
      TextInputEditText edProductName = ViewBindings.findChildViewById(rootView, id);
      if (edProductName != null) {
        id = R.id.ed_product_price;
        TextInputEditText edProductPrice = ViewBindings.findChildViewById(rootView, id);
        if (edProductPrice != null) {
          // Reached only when all three inputs were found; the root itself must be a
          // LinearLayoutCompat or the cast throws ClassCastException.
          return new LayoutCreateProductBinding((LinearLayoutCompat) rootView, edProductCode, edProductName, edProductPrice);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
