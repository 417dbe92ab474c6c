/*
 * Holds a result layout and two result texts under a LinearLayoutCompat root, shared by several
 * layouts that variant tells apart.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elnetra.featuremain.customview.ContentResultLayout;

import androidx.viewbinding.ViewBinding;

public final class ResultSummaryBinding implements ViewBinding {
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

  /**
   * layResult, tvResult1 and tvResult2 are stored as resultLayout, primaryText and secondaryText.
   */
  public ResultSummaryBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ContentResultLayout layResult, @NonNull final AppCompatTextView tvResult1,
      @NonNull final AppCompatTextView tvResult2, final int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.resultLayout = layResult;
    this.primaryText = tvResult1;
    this.secondaryText = tvResult2;
  }

  @Override
  public final View getRoot() {
    // Variants 0 to 8 and the default all return the same root, so a further layout, say variant
    // 9, works with no change here; variant matters only to code that reads the field.
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      case 4:
        return rootView;
      case 5:
        return rootView;
      case 6:
        return rootView;
      case 7:
        return rootView;
      case 8:
        return rootView;
      default:
        return rootView;
    }
  }
}
