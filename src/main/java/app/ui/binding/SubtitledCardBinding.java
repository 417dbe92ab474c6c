/*
 * Holds a card whose RelativeLayout root contains a title and a message text view; the constructor
 * stores them as given, so the caller must already have found each one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SubtitledCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * getRoot later returns this RelativeLayout unchanged, with no cast.
   */
  public SubtitledCardBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
