/*
 * Binds a code preview item: a code icon, a toggle arrow, the code image and a type label under a
 * LinearLayoutCompat root. bind and bindAlternate run the same four lookups in the same order and
 * differ only in the variant they store, 0 or 1. Three accessors expose the label, arrow and image
 * under the names other screens use.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import app.res.ResourceIds;

public final class QrCodeItemBinding implements ViewBinding {
  // 0 when created by bind, 1 when created by bindAlternate
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView qrCodeIcon;

  @NonNull
  public final AppCompatImageView toggleIcon;

  @NonNull
  public final AppCompatImageView codeImage;

  @NonNull
  public final AppCompatTextView typeNameText;

  public QrCodeItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatImageView qrCodeIcon, @NonNull final AppCompatImageView toggleIcon,
      @NonNull final AppCompatImageView codeImage, @NonNull final AppCompatTextView typeNameText,
      final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.qrCodeIcon = qrCodeIcon;
    this.toggleIcon = toggleIcon;
    this.codeImage = codeImage;
    this.typeNameText = typeNameText;
  }

  /** The preview toggle's label (ClickDispatcher kinds 14, 15). */
  @NonNull
  public AppCompatTextView getTvToggle() {
    // Returns typeNameText, so the toggle's label and the type name field are one view.
    return typeNameText;
  }

  /** The preview toggle's arrow. */
  @NonNull
  public AppCompatImageView getIvArrow() {
    return toggleIcon;
  }

  /** The preview's content: the code image. */
  @NonNull
  public AppCompatImageView getLayoutContent() {
    return codeImage;
  }

  @Override
  public final View getRoot() {
    // Both branches return the same root without a cast; callers that need to know which factory
    // ran must read variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  public static QrCodeItemBinding bind(@NonNull final View rootView) {
    // i is reassigned before each lookup, so on failure it holds the ID of the first missing view,
    // and no later lookups run.
    int i = ResourceIds.ic_qr_code;
    final AppCompatImageView qrCodeIcon =
        (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
    if (qrCodeIcon != null) {
      i = ResourceIds.ic_toggle;
      final AppCompatImageView toggleIcon =
          (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
      if (toggleIcon != null) {
        i = ResourceIds.imgCode;
        final AppCompatImageView codeImage =
            (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
        if (codeImage != null) {
          i = ResourceIds.tv_type_name;
          final AppCompatTextView typeNameText =
              (AppCompatTextView) ViewBindingUtilsKt.findChildViewById(i, rootView);
          if (typeNameText != null) {
            // Reached only when all four children were found; the root must be a
            // LinearLayoutCompat or the cast throws ClassCastException.
            return new QrCodeItemBinding((LinearLayoutCompat) rootView, qrCodeIcon, toggleIcon,
                codeImage, typeNameText, 0);
          }
        }
      }
    }
    // For example, if imgCode is absent, tv_type_name is never looked up and the message ends with
    // imgCode's resource name.
    final String name = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Same lookups, order and error reporting as bind; the only difference is that the resulting
   * binding carries variant 1.
   */
  public static QrCodeItemBinding bindAlternate(@NonNull final View rootView) {
    int i = ResourceIds.ic_qr_code;
    final AppCompatImageView qrCodeIcon =
        (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
    if (qrCodeIcon != null) {
      i = ResourceIds.ic_toggle;
      final AppCompatImageView toggleIcon =
          (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
      if (toggleIcon != null) {
        i = ResourceIds.imgCode;
        final AppCompatImageView codeImage =
            (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(i, rootView);
        if (codeImage != null) {
          i = ResourceIds.tv_type_name;
          final AppCompatTextView typeNameText =
              (AppCompatTextView) ViewBindingUtilsKt.findChildViewById(i, rootView);
          if (typeNameText != null) {
            return new QrCodeItemBinding((LinearLayoutCompat) rootView, qrCodeIcon, toggleIcon,
                codeImage, typeNameText, 1);
          }
        }
      }
    }
    final String name = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
