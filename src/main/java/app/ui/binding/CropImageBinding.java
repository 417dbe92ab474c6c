/*
 * Holds a cropping screen's root and its crop view, with variant choosing what type the root is
 * expected to be.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.canhub.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

public final class CropImageBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View cropImageView;

  public CropImageBinding(final int variant, @NonNull final View cropImageView,
      @NonNull final ViewGroup rootView) {
    this.variant = variant;
    this.rootView = rootView;
    this.cropImageView = cropImageView;
  }

  @Override
  public final View getRoot() {
    // Variants 0 to 2 cast the root to LinearLayoutCompat; any other value casts it to
    // CropImageView, so there the root itself must be the crop view or the cast throws
    // ClassCastException.
    switch (variant) {
      case 0:
        return (LinearLayoutCompat) rootView;
      case 1:
        return (LinearLayoutCompat) rootView;
      case 2:
        return (LinearLayoutCompat) rootView;
      default:
        return (CropImageView) rootView;
    }
  }
}
