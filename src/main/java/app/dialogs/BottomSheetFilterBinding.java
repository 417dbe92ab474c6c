/*
 * Inflates or wraps the filter sheet's layout and finds its list, cancel and apply views by id.
 * Both inflate paths end in bind, which either returns a binding holding all three views or throws
 * when one is absent. The root view must be a LinearLayout.
 */
package app.dialogs;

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
import com.elnetra.featuremain.R;

/**
 * Binding of bottom_sheet_filter: the code kinds to filter the history by, cancel and apply.
 */
public final class BottomSheetFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvFilter;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvApply;

  private BottomSheetFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvFilter, @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvApply) {
    this.rootView = rootView;
    this.rcvFilter = rcvFilter;
    this.tvCancel = tvCancel;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is inflated with no parent and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when the parent is given, so
    // the parent only supplies layout params. Attaching by hand afterwards leaves root as the
    // inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by id, in a fixed order. The first one missing ends the search and
   * becomes the error.
   */
  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // A break out of this labelled block skips the return and falls through to the error.
    missingId: {
      id = R.id.rcvFilter;
      RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rcvFilter == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvApply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BottomSheetFilterBinding((LinearLayout) rootView, rcvFilter, tvCancel, tvApply);
    }
    // Example: if tvCancel is absent, id is still R.id.tvCancel at the break, so the message names
    // that resource. rcvFilter has already been found and tvApply is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
