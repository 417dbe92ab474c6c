/*
 * Binds one history row: a LinearLayout root holding a kind icon, a kind name, the content text, a
 * favourite star and a selection mark. The inflate overloads build the row from item_history_code
 * and hand it to bind. bind resolves the five ids in order inside a labelled block, returns an
 * instance only when all are found, and otherwise throws naming the first missing id.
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
 * Binding of item_history_code: one stored code with its kind icon, kind name, content,
 * favourite star and selection mark.
 */
public final class ItemHistoryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * The star and the selection mark are both image views, so favourite and selected states are
   * shown only through what callers set on them.
   */
  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivSelect;

  private ItemHistoryCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvContent, @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivSelect) {
    this.rootView = rootView;
    this.img = img;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.ivFavorite = ivFavorite;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root's layout
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw with id unchanged. For example, if
    // the first four views exist but ivSelect does not, id is R.id.ivSelect.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a LinearLayout for the cast.
      return new ItemHistoryCodeBinding((LinearLayout) rootView, img, tvTitle, tvContent, ivFavorite, ivSelect);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
