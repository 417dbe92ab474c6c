/*
 * Holds a row whose RelativeLayout root contains a setting-type text and a value text, both passed
 * in already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SubtitledRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView typeSettingText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Stores the views as given, without any lookup or null check; getRoot returns the
   * RelativeLayout unchanged.
   */
  public SubtitledRowBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatTextView typeSettingText, @NonNull final AppCompatTextView valueText) {
    this.rootView = rootView;
    this.typeSettingText = typeSettingText;
    this.valueText = valueText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
