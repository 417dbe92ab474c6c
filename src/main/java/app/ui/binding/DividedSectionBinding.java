/*
 * Holds a section's LinearLayoutCompat root and three child views in top, middle and bottom order;
 * variant is stored but does not change what getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class DividedSectionBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final View middleView;

  @NonNull
  public final View bottomView;

  public DividedSectionBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final View topView, @NonNull final View middleView,
      @NonNull final View bottomView, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.topView = topView;
    this.middleView = middleView;
    this.bottomView = bottomView;
  }

  /** The middle view, as the camera screen names it (its torch button). */
  @NonNull
  public final View getCenterView() {
    // Returns the same object as middleView, so the two names are interchangeable.
    return middleView;
  }

  @Override
  public final View getRoot() {
    // Every branch, default included, returns the same root without a cast, so adding a variant
    // needs no change here.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      default:
        return rootView;
    }
  }
}
