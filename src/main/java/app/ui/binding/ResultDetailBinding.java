/*
 * Holds a result layout and three result text views under a LinearLayoutCompat root, with variant
 * recorded for each layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elnetra.featuremain.customview.ContentResultLayout;

import androidx.viewbinding.ViewBinding;

public final class ResultDetailBinding implements ViewBinding {
  // Selects which layout this binding was created for
  public final int variant;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentResultLayout resultLayout;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  /**
   * The parameters keep their layout-style names: layResult becomes resultLayout, and tvResult1 to
   * tvResult3 become primaryText, secondaryText and tertiaryText in that order.
   */
  public ResultDetailBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ContentResultLayout layResult, @NonNull final AppCompatTextView tvResult1,
      @NonNull final AppCompatTextView tvResult2, @NonNull final AppCompatTextView tvResult3,
      final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.resultLayout = layResult;
    this.primaryText = tvResult1;
    this.secondaryText = tvResult2;
    this.tertiaryText = tvResult3;
  }

  @Override
  public final View getRoot() {
    // Variant 0 and every other value return the same root, so unknown variants are never
    // rejected.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
