/*
 * Holds a single-result item: a ContentResultLayout and one text view under a LinearLayoutCompat
 * root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elnetra.featuremain.customview.ContentResultLayout;

import androidx.viewbinding.ViewBinding;

public final class ResultItemBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentResultLayout layResult;

  @NonNull
  public final AppCompatTextView tvResult;

  /**
   * Stores the views as given; unlike the detail and summary bindings, the field names match the
   * parameter names.
   */
  public ResultItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ContentResultLayout layResult, @NonNull final AppCompatTextView tvResult,
      final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.layResult = layResult;
    this.tvResult = tvResult;
  }

  @Override
  public final View getRoot() {
    // Both branches return the root uncast, so any int is accepted as variant.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
