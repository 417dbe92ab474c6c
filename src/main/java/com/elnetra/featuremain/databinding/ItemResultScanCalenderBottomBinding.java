/*
 * Binds the calendar block of the result sheet: a LinearLayoutCompat root with a
 * ContentResultLayout and an add to calendar text. inflate loads item_result_scan_calender_bottom
 * and passes the root to bind, which checks content, then tvAddToCalendar, and throws naming the
 * first missing id. The ids it looks up match those of the non-sheet calendar binding, so bind
 * accepts any LinearLayoutCompat root carrying both ids.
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
 * Binding of item_result_scan_calender_bottom: the event rows and add to calendar in the result sheet.
 */
public final class ItemResultScanCalenderBottomBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ContentResultLayout content;

  @NonNull
  public final AppCompatTextView tvAddToCalendar;

  private ItemResultScanCalenderBottomBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemResultScanCalenderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only the layout resource differs from the non-sheet calendar block. Attaching is done by
    // hand, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_result_scan_calender_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultScanCalenderBottomBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup keeps it naming the view whose lookup failed.
    id = R.id.content;
    ContentResultLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.tvAddToCalendar;
      AppCompatTextView tvAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCalendar != null) {
        // The root must be a LinearLayoutCompat for the cast.
        return new ItemResultScanCalenderBottomBinding((LinearLayoutCompat) rootView, content, tvAddToCalendar);
      }
    }
    // For example, if content is missing, the first lookup fails, the second never runs, and id is
    // R.id.content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
