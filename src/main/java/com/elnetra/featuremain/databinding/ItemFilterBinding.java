/*
 * Binds one filter row: a LinearLayout root holding an icon, a name text and a check-mark image.
 * The inflate overloads build the row from item_filter and pass it to bind, which can also be
 * given an existing root. bind looks up img, tvQrName and cb in order inside a labelled block, and
 * throws naming the first id it cannot find.
 */
package com.elnetra.featuremain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetra.featuremain.R;

/**
 * Binding of item_filter: one code kind of the history filter, its icon, name and check mark.
 */
public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView tvQrName;

  /**
   * An image view, not a check box, so it keeps no checked state of its own, and any selection
   * must be shown by what is set on it.
   */
  @NonNull
  public final AppCompatImageView cb;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img, @NonNull AppCompatTextView tvQrName, @NonNull AppCompatImageView cb) {
    this.rootView = rootView;
    this.img = img;
    this.tvQrName = tvQrName;
    this.cb = cb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout params be made for
    // that parent while leaving the add to the caller. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, with id still holding the lookup that failed.
    // For example, if only cb is missing, id is R.id.cb.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvQrName;
      AppCompatTextView tvQrName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrName == null) {
        break missingId;
      }

      id = R.id.cb;
      AppCompatImageView cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast.
      return new ItemFilterBinding((LinearLayout) rootView, img, tvQrName, cb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
