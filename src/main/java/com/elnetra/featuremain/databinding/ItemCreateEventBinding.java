/*
 * Holds the five TextInputEditText fields of the event form under a LinearLayoutCompat root, and
 * is created only through bind because the constructor is private. bind resolves the fields in
 * form order, nesting each lookup inside the success of the one before it. It either returns a
 * binding with every field set or throws, naming the first id that had no view. There is no
 * inflate method here, so the caller supplies an already inflated root.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.featuremain.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of item_create_event, the calendar-event form (DateRangeEventFragment): title, location,
 * description, start and end.
 */
public final class ItemCreateEventBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText edEventTitle;

  @NonNull
  public final TextInputEditText edEventLocation;

  @NonNull
  public final TextInputEditText edEventDescription;

  /**
   * The start and end fields are plain text inputs, and nothing in this class parses, checks or
   * compares them.
   */
  @NonNull
  public final TextInputEditText edEventStart;

  @NonNull
  public final TextInputEditText edEventEnd;

  private ItemCreateEventBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextInputEditText edEventTitle,
      @NonNull TextInputEditText edEventLocation, @NonNull TextInputEditText edEventDescription,
      @NonNull TextInputEditText edEventStart, @NonNull TextInputEditText edEventEnd) {
    this.rootView = rootView;
    this.edEventTitle = edEventTitle;
    this.edEventLocation = edEventLocation;
    this.edEventDescription = edEventDescription;
    this.edEventStart = edEventStart;
    this.edEventEnd = edEventEnd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateEventBinding bind(@NonNull View rootView) {
    // The order is title, location, description, start, end, and id always holds the id being
    // tried.
    int id = R.id.edEventTitle;
    TextInputEditText edEventTitle = ViewBindings.findChildViewById(rootView, id);
    if (edEventTitle != null) {
      id = R.id.edEventLocation;
      TextInputEditText edEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (edEventLocation != null) {
        id = R.id.edEventDescription;
        TextInputEditText edEventDescription = ViewBindings.findChildViewById(rootView, id);
        if (edEventDescription != null) {
          id = R.id.edEventStart;
          TextInputEditText edEventStart = ViewBindings.findChildViewById(rootView, id);
          if (edEventStart != null) {
            id = R.id.edEventEnd;
            TextInputEditText edEventEnd = ViewBindings.findChildViewById(rootView, id);
            if (edEventEnd != null) {
              // Reached only when all five fields exist. The root must be a LinearLayoutCompat for
              // the cast.
              return new ItemCreateEventBinding((LinearLayoutCompat) rootView, edEventTitle, edEventLocation,
                  edEventDescription, edEventStart, edEventEnd);
            }
          }
        }
      }
    }
    // For example, if title, location and description are found but the start field is not, id is
    // R.id.edEventStart and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
