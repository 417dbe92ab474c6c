/*
 * Binds an item made of an icon and a title under a LinearLayoutCompat root, with bind locating
 * both children by ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  public ImageTextBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatImageView iconImage, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /** Binds item_create_code, a kind of the create menu. */
  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // The icon is looked up first, and id is reassigned before each lookup, so when one fails the
    // exception names that view's resource.
    int id = R.id.ivCodeIcon;
    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
    if (iconImage != null) {
      id = R.id.tvCodeName;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        // Reached only when both children exist; the root cast throws ClassCastException unless
        // the root is a LinearLayoutCompat.
        return new ImageTextBinding((LinearLayoutCompat) rootView, iconImage, titleText);
      }
    }
    // If ivCodeIcon is missing, tvCodeName is never searched and the message names ivCodeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
