/*
 * Binds one item_language row to typed fields for its flag image, radio button and name text, and
 * the language list's adapter fills and reads these. inflate builds the row and calls bind, which
 * finds the three children in order and throws a NullPointerException naming the first one
 * missing. The row's root is a LinearLayout, and a different root type fails the cast when the
 * binding is built.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featurefirst.R;

/** One row of the language list: flag, name, and whether it is chosen. */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RadioButton rbLanguage;

  @NonNull
  public final TextView tvLanguageName;

  public ItemLanguageBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivFlag,
      @NonNull final RadioButton rbLanguage,
      @NonNull final TextView tvLanguageName) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.rbLanguage = rbLanguage;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params without attaching the row. RecyclerView rows must stay
    // unattached here, so the adapter passes false.
    final View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull final View rootView) {
    // id tracks the current lookup, so a null result leaves it naming that view. If rb_language is
    // absent, the message names rb_language and tv_language_name is never searched.
    int id = R.id.iv_flag;
    final ImageView ivFlag = (ImageView) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (ivFlag != null) {
      id = R.id.rb_language;
      final RadioButton rbLanguage = (RadioButton) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (rbLanguage != null) {
        id = R.id.tv_language_name;
        final TextView tvLanguageName = (TextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (tvLanguageName != null) {
          // The root must be a LinearLayout or this cast throws a ClassCastException.
          return new ItemLanguageBinding((LinearLayout) rootView, ivFlag, rbLanguage, tvLanguageName);
        }
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
