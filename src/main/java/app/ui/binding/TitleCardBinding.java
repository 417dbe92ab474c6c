/*
 * Pairs a RelativeLayout root with one title text view, and hands back the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Both views are stored exactly as passed, with no lookup or check.
   */
  public TitleCardBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
