/*
 * Finds the batch screen's toolbar, list, delete and done views under a root and exposes them as
 * final fields. The root comes either from an existing view through bind or from inflating
 * fragment_batch_scan first. The toolbar is reachable under two field names that hold one
 * instance.
 */
package com.elnetra.featuremain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.featuremain.R;

/** Binding of fragment_batch_scan: the toolbar, the list of scanned codes, delete and done. */
public final class FragmentBatchScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayout layoutToolbar;

  /** layoutToolbar, as the batch screen's handlers name it. */
  @NonNull
  public final ToolbarLayout toolbar;

  @NonNull
  public final RecyclerView rcvBatchScan;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDone;

  private FragmentBatchScanBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayout layoutToolbar,
      @NonNull RecyclerView rcvBatchScan, @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvDone) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    // Same object as layoutToolbar, so a change made through either field affects one view.
    this.toolbar = layoutToolbar;
    this.rcvBatchScan = rcvBatchScan;
    this.tvDelete = tvDelete;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false, so the parent, when given, only supplies layout params.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_batch_scan, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchScanBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id holding that view's id, and later views
    // are not searched. If tvDelete is missing, id stays R.id.tvDelete and the message names it.
    missingId: {
      id = R.id.layoutToolbar;
      ToolbarLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rcvBatchScan;
      RecyclerView rcvBatchScan = ViewBindings.findChildViewById(rootView, id);
      if (rcvBatchScan == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentBatchScanBinding((LinearLayout) rootView, layoutToolbar, rcvBatchScan, tvDelete, tvDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
