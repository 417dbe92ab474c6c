/*
 * Holds a row layout made of a LinearLayoutCompat root and one label text view; getRoot returns
 * the root unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Both views are stored as given; no lookup or check happens here.
   */
  public LabelRowBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
