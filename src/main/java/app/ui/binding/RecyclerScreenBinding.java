/*
 * Holds a list screen's views: a LinearLayout root, its RecyclerView and two MaterialTextViews,
 * textEmptyTv and toolbarTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView textEmptyTv;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Stores the given views without lookups or checks, so the caller must already have found each
   * one.
   */
  public RecyclerScreenBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final MaterialTextView textEmptyTv,
      @NonNull final MaterialTextView toolbarTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textEmptyTv = textEmptyTv;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public final View getRoot() {
    // The root is a plain LinearLayout here, not a LinearLayoutCompat as in most of the other
    // bindings.
    return rootView;
  }
}
