/*
 * Finds the created-codes list, the empty-state layout and the scan text under a root, either by
 * inflating fragment_create_history or from an existing view. Lookups run in order, and the first
 * absent view stops binding with an exception naming its id.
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
 * Binding of fragment_create_history: the created codes list and its empty state.
 */
public final class FragmentCreateHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvCreateHistory;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final AppCompatTextView tvScan;

  private FragmentCreateHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rcvCreateHistory, @NonNull LinearLayout layoutEmpty, @NonNull AppCompatTextView tvScan) {
    this.rootView = rootView;
    this.rcvCreateHistory = rcvCreateHistory;
    this.layoutEmpty = layoutEmpty;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. The parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_create_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break skips the return, so execution reaches the throw with id set to
    // the view that was missing.
    missingId: {
      id = R.id.rcvCreateHistory;
      RecyclerView rcvCreateHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCreateHistory == null) {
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

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentCreateHistoryBinding((FrameLayout) rootView, rcvCreateHistory, layoutEmpty, tvScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
