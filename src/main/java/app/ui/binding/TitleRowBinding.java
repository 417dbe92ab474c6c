/*
 * Keeps a RelativeLayout root and its one title text view; getRoot gives back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Assigns the given views directly, without finding or checking them.
   */
  public TitleRowBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
