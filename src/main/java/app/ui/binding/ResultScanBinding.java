/*
 * Binds the scan result screen: bind looks each required child up by id under the given root in a
 * fixed order and wraps the code row in its own QrCodeItemBinding. It builds the binding only once
 * all six lookups have found a view. The first lookup that comes back null stops the chain, and
 * that view's resource name goes into the thrown NullPointerException. getLayoutPreview and
 * itemCode hand back the same nested binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;

/**
 * Binding of fragment_result_scan, the full-screen scan result: toolbar, time, the code row,
 * lnViewAdd, which takes the kind's own content, and the two ad places.
 */
public final class ResultScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * A nested binding made by QrCodeItemBinding.bind from the itemCode view, not the view itself.
   */
  @NonNull
  public final QrCodeItemBinding itemCode;

  @NonNull
  public final LinearLayoutCompat lnViewAdd;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final BannerNativeContainerLayout layoutBanner;

  public ResultScanBinding(@NonNull LinearLayoutCompat rootView, @NonNull ToolbarLayout toolbar,
      @NonNull AppCompatTextView tvTime, @NonNull QrCodeItemBinding itemCode,
      @NonNull LinearLayoutCompat lnViewAdd, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull BannerNativeContainerLayout layoutBanner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.itemCode = itemCode;
    this.lnViewAdd = lnViewAdd;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutBanner = layoutBanner;
  }

  @NonNull
  public static ResultScanBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
    // view that was not found.
    int id = R.id.layout_toolbar;
    ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime != null) {
        id = R.id.itemCode;
        View itemCode = ViewBindings.findChildViewById(rootView, id);
        if (itemCode != null) {
          // The nested bind runs before lnViewAdd is looked up, so the code row is bound even when
          // a later lookup fails.
          QrCodeItemBinding itemCodeBinding = QrCodeItemBinding.bind(itemCode);
          id = R.id.lnViewAdd;
          LinearLayoutCompat lnViewAdd = ViewBindings.findChildViewById(rootView, id);
          if (lnViewAdd != null) {
            id = R.id.layoutBannerNative;
            BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
            if (layoutBannerNative != null) {
              id = R.id.layoutBanner;
              BannerNativeContainerLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
              if (layoutBanner != null) {
                // The cast requires the root passed in to be a LinearLayoutCompat; any other root
                // fails here with a ClassCastException.
                return new ResultScanBinding((LinearLayoutCompat) rootView, toolbar, tvTime,
                    itemCodeBinding, lnViewAdd, layoutBannerNative, layoutBanner);
              }
            }
          }
        }
      }
    }
    // Example: toolbar, tvTime and itemCode are found but lnViewAdd is absent, so id is still
    // R.id.lnViewAdd and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The code row, as the preview toggle (ClickDispatcher kind 15) names it. */
  @NonNull
  public QrCodeItemBinding getLayoutPreview() {
    return itemCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
