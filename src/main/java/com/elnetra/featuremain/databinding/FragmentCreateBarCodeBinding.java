/*
 * Binds the barcode form. It finds the common code field and its input layout, the ad container,
 * two included groups, the toolbar and the create button under a root view. The groups layout_isbn
 * and layout_product are found as plain views and then wrapped by their own bindings, so this
 * binding holds a LayoutCreateIsbnBinding and a LayoutCreateProductBinding rather than raw views.
 * Lookups run in a fixed order and stop at the first view that is absent.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_create_bar_code, the barcode form: toolbar, the common code field, the
 * product and ISBN field groups, the create button and the banner.
 */
public final class FragmentCreateBarCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText edBarcodeCommon;

  @NonNull
  public final TextInputLayout layoutBarcodeCommon;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Sub-binding of the included ISBN group. Its own fields come from LayoutCreateIsbnBinding.bind.
   */
  @NonNull
  public final LayoutCreateIsbnBinding layoutIsbn;

  @NonNull
  public final LayoutCreateProductBinding layoutProduct;

  @NonNull
  public final ToolbarLayout layoutToolbar;

  @NonNull
  public final AppCompatTextView tvCreate;

  private FragmentCreateBarCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText edBarcodeCommon, @NonNull TextInputLayout layoutBarcodeCommon,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LayoutCreateIsbnBinding layoutIsbn, @NonNull LayoutCreateProductBinding layoutProduct,
      @NonNull ToolbarLayout layoutToolbar, @NonNull AppCompatTextView tvCreate) {
    this.rootView = rootView;
    this.edBarcodeCommon = edBarcodeCommon;
    this.layoutBarcodeCommon = layoutBarcodeCommon;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutIsbn = layoutIsbn;
    this.layoutProduct = layoutProduct;
    this.layoutToolbar = layoutToolbar;
    this.tvCreate = tvCreate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBarCodeBinding bind(@NonNull View rootView) {
    // Each nested check sets id before its lookup, so a failure falls through to the shared throw
    // below carrying the missing view's id.
    int id = R.id.ed_barcode_common;
    TextInputEditText edBarcodeCommon = ViewBindings.findChildViewById(rootView, id);
    if (edBarcodeCommon != null) {
      id = R.id.layout_barcode_common;
      TextInputLayout layoutBarcodeCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcodeCommon != null) {
        id = R.id.layout_banner_native;
        BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
        if (layoutBannerNative != null) {
          id = R.id.layout_isbn;
          View layoutIsbn = ViewBindings.findChildViewById(rootView, id);
          if (layoutIsbn != null) {
            // The ISBN group is wrapped here, before layout_product is looked up, so anything that
            // fails inside this bind happens before the product lookup runs.
            LayoutCreateIsbnBinding layoutIsbnBinding = LayoutCreateIsbnBinding.bind(layoutIsbn);
            id = R.id.layout_product;
            View layoutProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutProduct != null) {
              LayoutCreateProductBinding layoutProductBinding =
                  LayoutCreateProductBinding.bind(layoutProduct);
              id = R.id.layout_toolbar;
              ToolbarLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
              if (layoutToolbar != null) {
                id = R.id.tvCreate;
                AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
                if (tvCreate != null) {
                  // rootView is cast to LinearLayoutCompat, so another root type throws
                  // ClassCastException.
                  return new FragmentCreateBarCodeBinding((LinearLayoutCompat) rootView,
                      edBarcodeCommon, layoutBarcodeCommon, layoutBannerNative, layoutIsbnBinding,
                      layoutProductBinding, layoutToolbar, tvCreate);
                }
              }
            }
          }
        }
      }
    }
    // Reached only by falling out of the nesting. If tvCreate is missing after all the others are
    // found, the message names tvCreate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
