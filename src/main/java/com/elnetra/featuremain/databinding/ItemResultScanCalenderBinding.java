/*
 * Binds the calendar result block: a LinearLayoutCompat root holding a ContentResultLayout for the
 * event rows and an add to calendar text. The only inflate overload takes a parent and an attach
 * flag and passes the inflated root to bind. bind checks content, then tvAddToCalendar, and throws
 * naming whichever was missing first.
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
 * Binding of item_result_scan_calender: the event rows and add to calendar.
 */
public final class ItemResultScanCalenderBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentResultLayout content;

  @NonNull
  public final AppCompatTextView tvAddToCalendar;

  private ItemResultScanCalenderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ContentResultLayout content,
      @NonNull AppCompatTextView tvAddToCalendar) {
    this.rootView = rootView;
    this.content = content;
    this.tvAddToCalendar = tvAddToCalendar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultScanCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so root is the layout itself. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_result_scan_calender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultScanCalenderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a failure leaves it naming the view that was not
    // found.
    id = R.id.content;
    ContentResultLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.tvAddToCalendar;
      AppCompatTextView tvAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCalendar != null) {
        // Reached only when both views exist. The root must be a LinearLayoutCompat for the cast.
        return new ItemResultScanCalenderBinding((LinearLayoutCompat) rootView, content, tvAddToCalendar);
      }
    }
    // For example, if content is found but tvAddToCalendar is not, id is R.id.tvAddToCalendar and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
