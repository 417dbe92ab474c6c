/*
 * Holds the code row of the barcode result: the hide button, code-type icon, hide label, code
 * image and arrow under a LinearLayoutCompat root. bind finds the five children in that order and
 * builds the holder only when all of them exist. The two extra getters return the toggle label and
 * the code image under the names the preview toggle uses.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elnetra.featuremain.R;

/**
 * Binding of layout_result_barcode_image: the barcode result's code row, with its hide/show toggle
 * and its arrow.
 */
public final class LayoutResultBarcodeImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnHide;

  @NonNull
  public final AppCompatImageView ivCodeType;

  @NonNull
  public final AppCompatTextView tvHide;

  @NonNull
  public final AppCompatImageView ivCode;

  @NonNull
  public final AppCompatImageView ivArrow;

  private LayoutResultBarcodeImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnHide,
      @NonNull AppCompatImageView ivCodeType,
      @NonNull AppCompatTextView tvHide,
      @NonNull AppCompatImageView ivCode,
      @NonNull AppCompatImageView ivArrow) {
    this.rootView = rootView;
    this.btnHide = btnHide;
    this.ivCodeType = ivCodeType;
    this.tvHide = tvHide;
    this.ivCode = ivCode;
    this.ivArrow = ivArrow;
  }

  /** The preview toggle's label (ClickDispatcher kinds 16, 17). */
  @NonNull
  public AppCompatTextView getTvToggle() {
    // Returns the same view as the tvHide field; the getter only adds a second name for it.
    return tvHide;
  }

  /** The preview's content: the code image. */
  @NonNull
  public AppCompatImageView getLayoutContent() {
    // Returns the same view as ivCode, under the preview's content name.
    return ivCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultBarcodeImageBinding bind(@NonNull View rootView) {
    int id;
    // Looks up btnHide, ivCodeType, tvHide, ivCode and ivArrow in turn. When this runs from
    // FragmentResultBarcodeBottomBinding.bind, an exception here reaches that method's caller
    // unchanged.
    id = R.id.btnHide;
    LinearLayoutCompat btnHide = ViewBindings.findChildViewById(rootView, id);
    if (btnHide != null) {
      id = R.id.ivCodeType;
      AppCompatImageView ivCodeType = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeType != null) {
        id = R.id.tvHide;
        AppCompatTextView tvHide = ViewBindings.findChildViewById(rootView, id);
        if (tvHide != null) {
          id = R.id.ivCode;
          AppCompatImageView ivCode = ViewBindings.findChildViewById(rootView, id);
          if (ivCode != null) {
            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
              return new LayoutResultBarcodeImageBinding((LinearLayoutCompat) rootView, btnHide, ivCodeType, tvHide, ivCode, ivArrow);
            }
          }
        }
      }
    }
    // With ivCode missing, id is R.id.ivCode, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
