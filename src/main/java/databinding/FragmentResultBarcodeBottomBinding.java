/*
 * Binds the full result view for a product barcode: the toolbar, the nested code row, three detail
 * texts, three search links, the share and copy rows and two ad containers. bind runs twelve
 * lookups in a fixed order, each nested inside the previous success, and constructs the holder
 * only when every one returns a view. The first miss drops to a single error path that names it.
 * The code row is bound as its own LayoutResultBarcodeImageBinding and is reachable both as
 * imageCode and through getLayoutPreview.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

import com.elnetra.featuremain.R;

/**
 * Binding of fragment_result_barcode_bottom: the product barcode / ISBN result: toolbar, code row, id, country, kind, searches, share and copy, ad places.
 */
public final class FragmentResultBarcodeBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarLayout toolbar;

  /**
   * A nested binding, not a view: its root is the view with id imageCode, and its children are
   * reached through it, such as imageCode.ivCode.
   */
  @NonNull
  public final LayoutResultBarcodeImageBinding imageCode;

  @NonNull
  public final AppCompatTextView tvIdCode;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTypeCode;

  /**
   * One of two ad containers in this layout; layoutBanner below is the other, and bind requires
   * both.
   */
  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final AppCompatTextView tvSearchWeb;

  @NonNull
  public final AppCompatTextView tvSearchAmazon;

  @NonNull
  public final AppCompatTextView tvSearchEbay;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutCopy;

  @NonNull
  public final BannerNativeContainerLayout layoutBanner;

  private FragmentResultBarcodeBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ToolbarLayout toolbar,
      @NonNull LayoutResultBarcodeImageBinding imageCode,
      @NonNull AppCompatTextView tvIdCode,
      @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvTypeCode,
      @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull AppCompatTextView tvSearchWeb,
      @NonNull AppCompatTextView tvSearchAmazon,
      @NonNull AppCompatTextView tvSearchEbay,
      @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutCopy,
      @NonNull BannerNativeContainerLayout layoutBanner) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageCode = imageCode;
    this.tvIdCode = tvIdCode;
    this.tvAddress = tvAddress;
    this.tvTypeCode = tvTypeCode;
    this.layoutBannerNative = layoutBannerNative;
    this.tvSearchWeb = tvSearchWeb;
    this.tvSearchAmazon = tvSearchAmazon;
    this.tvSearchEbay = tvSearchEbay;
    this.layoutShare = layoutShare;
    this.layoutCopy = layoutCopy;
    this.layoutBanner = layoutBanner;
  }

  /** The code row, as the preview toggle (ClickDispatcher kinds 16, 17) names it. */
  @NonNull
  public LayoutResultBarcodeImageBinding getLayoutPreview() {
    // Returns the same object as the imageCode field, so either name reaches the same views.
    return imageCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultBarcodeBottomBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar field is found under the id layout_toolbar, not toolbar, so that id must stay in
    // the layout for bind to succeed.
    id = R.id.layout_toolbar;
    ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.imageCode;
      View imageCodeView = ViewBindings.findChildViewById(rootView, id);
      if (imageCodeView != null) {
        // Binding the nested row runs its own lookups first. A child missing inside it throws from
        // LayoutResultBarcodeImageBinding.bind with that child's id, before any later view here is
        // searched.
        LayoutResultBarcodeImageBinding imageCode = LayoutResultBarcodeImageBinding.bind(imageCodeView);
        id = R.id.tvIdCode;
        AppCompatTextView tvIdCode = ViewBindings.findChildViewById(rootView, id);
        if (tvIdCode != null) {
          id = R.id.tvAddress;
          AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
          if (tvAddress != null) {
            id = R.id.tvTypeCode;
            AppCompatTextView tvTypeCode = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeCode != null) {
              id = R.id.layoutBannerNative;
              BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
              if (layoutBannerNative != null) {
                id = R.id.tvSearchWeb;
                AppCompatTextView tvSearchWeb = ViewBindings.findChildViewById(rootView, id);
                if (tvSearchWeb != null) {
                  id = R.id.tvSearchAmazon;
                  AppCompatTextView tvSearchAmazon = ViewBindings.findChildViewById(rootView, id);
                  if (tvSearchAmazon != null) {
                    id = R.id.tvSearchEbay;
                    AppCompatTextView tvSearchEbay = ViewBindings.findChildViewById(rootView, id);
                    if (tvSearchEbay != null) {
                      id = R.id.layoutShare;
                      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
                      if (layoutShare != null) {
                        id = R.id.layoutCopy;
                        LinearLayoutCompat layoutCopy = ViewBindings.findChildViewById(rootView, id);
                        if (layoutCopy != null) {
                          id = R.id.layoutBanner;
                          BannerNativeContainerLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
                          if (layoutBanner != null) {
                            // All twelve lookups succeeded; the root must be a LinearLayoutCompat
                            // or the cast throws.
                            return new FragmentResultBarcodeBottomBinding((LinearLayoutCompat) rootView, toolbar, imageCode, tvIdCode, tvAddress, tvTypeCode, layoutBannerNative, tvSearchWeb, tvSearchAmazon, tvSearchEbay, layoutShare, layoutCopy, layoutBanner);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the first lookup that failed: with tvSearchAmazon absent, the message names it, and
    // tvSearchEbay onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
