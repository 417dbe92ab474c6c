/*
 * Wraps one item_result_scan_web_bottom view and exposes its root and its tvContent and tvOpenWeb
 * text views. A caller gets an instance from inflate, which inflates the layout and forwards the
 * root to bind, or from bind called directly on an existing view. bind looks up both children in
 * order and throws rather than return a partial holder.
 */
package com.elnetra.featuremain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;

/**
 * Binding of item_result_scan_web_bottom: the link and its open button in the result sheet.
 */
public final class ItemResultScanWebBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvOpenWeb;

  private ItemResultScanWebBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvOpenWeb) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOpenWeb = tvOpenWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultScanWebBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent after inflation and before binding, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_result_scan_web_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultScanWebBottomBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.tvContent;
    AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent != null) {
      id = R.id.tvOpenWeb;
      AppCompatTextView tvOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWeb != null) {
        // The cast requires the layout's root to be a LinearLayoutCompat; any other root type ends
        // in a ClassCastException.
        return new ItemResultScanWebBottomBinding((LinearLayoutCompat) rootView, tvContent, tvOpenWeb);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
