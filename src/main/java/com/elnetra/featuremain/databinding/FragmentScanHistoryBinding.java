/*
 * Binds the scan history screen's FrameLayout root to its list, its empty-state panel and its scan
 * text, either by inflating fragment_scan_history or from a root the caller already has. Both
 * inflate overloads end in bind. bind looks up the three ids in order inside a labelled block, and
 * the first null lookup breaks out of the block into an exception naming that id. An instance
 * therefore exists only when every view is present.
 */
package com.elnetra.featuremain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetra.featuremain.R;

/**
 * Binding of fragment_scan_history: the scanned codes list and its empty state with a scan button.
 */
public final class FragmentScanHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvScanHistory;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final AppCompatTextView tvScan;

  private FragmentScanHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvScanHistory, @NonNull LinearLayout layoutEmpty, @NonNull AppCompatTextView tvScan) {
    this.rootView = rootView;
    this.rcvScanHistory = rcvScanHistory;
    this.layoutEmpty = layoutEmpty;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root's layout attributes have no parent to resolve
   * against.
   */
  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself, and
    // attaching is done by hand. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw with id still holding the failed lookup. For
    // example, if the list is found but layoutEmpty is not, id is R.id.layoutEmpty.
    missingId: {
      id = R.id.rcvScanHistory;
      RecyclerView rcvScanHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvScanHistory == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tvScan;
      AppCompatTextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentScanHistoryBinding((FrameLayout) rootView, rcvScanHistory, layoutEmpty, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
