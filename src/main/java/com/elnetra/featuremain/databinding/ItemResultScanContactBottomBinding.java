/*
 * Binds the contact block of the result sheet: a LinearLayoutCompat root holding a
 * ContentResultLayout for the contact rows and three action texts for add, call and directions.
 * inflate loads item_result_scan_contact_bottom and passes the root to bind. bind resolves
 * content, tvAddContact, tvCall and tvDirection in that order, nesting each lookup inside the
 * success of the previous one. It returns an instance only when all four exist, and otherwise
 * throws naming the first missing id.
 */
package com.elnetra.featuremain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.elnetra.featuremain.customview.ContentResultLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;

/**
 * Binding of item_result_scan_contact_bottom: the contact rows with add, call and directions.
 */
public final class ItemResultScanContactBottomBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentResultLayout content;

  /**
   * The three action texts are separate views, and nothing in this class decides which are shown
   * or enabled.
   */
  @NonNull
  public final AppCompatTextView tvAddContact;

  @NonNull
  public final AppCompatTextView tvCall;

  @NonNull
  public final AppCompatTextView tvDirection;

  private ItemResultScanContactBottomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentResultLayout content,
      @NonNull AppCompatTextView tvAddContact,
      @NonNull AppCompatTextView tvCall,
      @NonNull AppCompatTextView tvDirection) {
    this.rootView = rootView;
    this.content = content;
    this.tvAddContact = tvAddContact;
    this.tvCall = tvCall;
    this.tvDirection = tvDirection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultScanContactBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout itself. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_result_scan_contact_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultScanContactBottomBinding bind(@NonNull View rootView) {
    int id;
    // id changes only just before each lookup, so at the throw it is the first id that failed.
    id = R.id.content;
    ContentResultLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.tvAddContact;
      AppCompatTextView tvAddContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContact != null) {
        id = R.id.tvCall;
        AppCompatTextView tvCall = ViewBindings.findChildViewById(rootView, id);
        if (tvCall != null) {
          id = R.id.tvDirection;
          AppCompatTextView tvDirection = ViewBindings.findChildViewById(rootView, id);
          if (tvDirection != null) {
            // Reached only when all four lookups succeed. The root must be a LinearLayoutCompat
            // for the cast.
            return new ItemResultScanContactBottomBinding((LinearLayoutCompat) rootView, content, tvAddContact, tvCall, tvDirection);
          }
        }
      }
    }
    // For example, if content and tvAddContact are found but tvCall is not, id is R.id.tvCall,
    // tvDirection is never looked up, and the message names tvCall's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
