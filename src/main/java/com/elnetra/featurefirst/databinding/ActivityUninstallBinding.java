/*
 * Binds the two text views of an inflated activity_uninstall tree. The only inflate method takes a
 * parent and a flag and then passes the root to bind. bind looks up tvKeepApp and then
 * tvStillUninstall, and throws naming the first one missing.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.featurefirst.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of the uninstall retention screen: keep the app, or go on to uninstall. */
public final class ActivityUninstallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvKeepApp;

  @NonNull
  public final MaterialTextView tvStillUninstall;

  public ActivityUninstallBinding(@NonNull final LinearLayout rootView,
      @NonNull final MaterialTextView tvKeepApp, @NonNull final MaterialTextView tvStillUninstall) {
    this.rootView = rootView;
    this.tvKeepApp = tvKeepApp;
    this.tvStillUninstall = tvStillUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent fixes layout params without attaching; the root is added next only
    // when attachToParent is true, and parent must then not be null.
    final View root = inflater.inflate(R.layout.activity_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallBinding bind(@NonNull final View rootView) {
    // Set before each lookup so the throw below reports the failed id; if tvKeepApp is absent,
    // tvStillUninstall is never looked up.
    int id = R.id.tvKeepApp;
    final MaterialTextView tvKeepApp = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (tvKeepApp != null) {
      id = R.id.tvStillUninstall;
      final MaterialTextView tvStillUninstall = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (tvStillUninstall != null) {
        // The cast requires the view given to bind to be the LinearLayout root.
        return new ActivityUninstallBinding((LinearLayout) rootView, tvKeepApp, tvStillUninstall);
      }
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
