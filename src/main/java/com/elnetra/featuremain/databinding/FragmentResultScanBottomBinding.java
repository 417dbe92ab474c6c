/*
 * Gathers the views of the sheet-style scan result under a LinearLayoutCompat root and is built
 * only through bind. bind resolves seven ids in a fixed order, nesting each lookup inside the
 * success of the one before it. It wraps the included code row in its own QrCodeItemBinding and
 * returns an instance only when every view was found. Otherwise it throws, naming the first id
 * that had no view. Callers then work through the public fields, and the code row can also be
 * reached through getLayoutPreview.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.QrCodeItemBinding;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;

/**
 * Binding of fragment_result_scan_bottom, the sheet-style scan result: toolbar, code row,
 * lnViewAdd with the kind's own content, share and copy, and the two ad places.
 */
public final class FragmentResultScanBottomBinding implements ViewBinding {
  /**
   * Public here, and it is also returned by getRoot, so both routes give the same view.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarLayout toolbar;

  /**
   * A binding object, not a view, and its root is the view found under R.id.itemCode.
   */
  @NonNull
  public final QrCodeItemBinding itemCode;

  @NonNull
  public final LinearLayoutCompat lnViewAdd;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutCopy;

  @NonNull
  public final BannerNativeContainerLayout layoutBanner;

  private FragmentResultScanBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToolbarLayout toolbar, @NonNull QrCodeItemBinding itemCode,
      @NonNull LinearLayoutCompat lnViewAdd,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LinearLayoutCompat layoutShare, @NonNull LinearLayoutCompat layoutCopy,
      @NonNull BannerNativeContainerLayout layoutBanner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.itemCode = itemCode;
    this.lnViewAdd = lnViewAdd;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutShare = layoutShare;
    this.layoutCopy = layoutCopy;
    this.layoutBanner = layoutBanner;
  }

  /** The code row, as the preview toggle (ClickDispatcher kind 14) names it. */
  @NonNull
  public QrCodeItemBinding getLayoutPreview() {
    // Returns the very object held in itemCode, so code using either name acts on the same row.
    return itemCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultScanBottomBinding bind(@NonNull View rootView) {
    // The toolbar field is looked up under layout_toolbar.
    int id = R.id.layout_toolbar;
    ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.itemCode;
      // The included row is fetched as a plain View and handed to QrCodeItemBinding.bind, so the
      // field keeps that binding rather than the view itself.
      View itemCode = ViewBindings.findChildViewById(rootView, id);
      if (itemCode != null) {
        QrCodeItemBinding itemCodeBinding = QrCodeItemBinding.bind(itemCode);
        id = R.id.lnViewAdd;
        LinearLayoutCompat lnViewAdd = ViewBindings.findChildViewById(rootView, id);
        if (lnViewAdd != null) {
          id = R.id.layoutBannerNative;
          BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
          if (layoutBannerNative != null) {
            id = R.id.layoutShare;
            LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare != null) {
              id = R.id.layoutCopy;
              LinearLayoutCompat layoutCopy = ViewBindings.findChildViewById(rootView, id);
              if (layoutCopy != null) {
                id = R.id.layoutBanner;
                BannerNativeContainerLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
                if (layoutBanner != null) {
                  // Reached only after all seven lookups succeed. The cast requires a
                  // LinearLayoutCompat root.
                  return new FragmentResultScanBottomBinding((LinearLayoutCompat) rootView, toolbar,
                      itemCodeBinding, lnViewAdd, layoutBannerNative, layoutShare, layoutCopy,
                      layoutBanner);
                }
              }
            }
          }
        }
      }
    }
    // id names the first missing view. For example, if everything up to layoutBannerNative is
    // found but layoutShare is not, id is R.id.layoutShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
