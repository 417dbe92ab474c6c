/*
 * Holds the four child views of the location form under a LinearLayoutCompat root, and can only be
 * built through bind because the constructor is private. A caller passes an already inflated root
 * to bind, then reads the public fields, and getRoot hands back that same root. If any lookup
 * comes back null, bind throws instead of returning a partly filled object, so every field is set
 * once an instance exists.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.featuremain.R;

/** Binding of fragment_create_location, the location form: toolbar, latitude, longitude, map. */
public final class FragmentCreateLocationBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText edtLatLNG;

  @NonNull
  public final AppCompatEditText edtLongLNG;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final ToolbarLayout toolbar;

  private FragmentCreateLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText edtLatLNG, @NonNull AppCompatEditText edtLongLNG,
      @NonNull FrameLayout map, @NonNull ToolbarLayout toolbar) {
    this.rootView = rootView;
    this.edtLatLNG = edtLatLNG;
    this.edtLongLNG = edtLongLNG;
    this.map = map;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateLocationBinding bind(@NonNull View rootView) {
    // Lookups run in the order latitude, longitude, map, toolbar, and id keeps the last id tried
    // so the failure message can name it.
    int id = R.id.edtLatLNG;
    AppCompatEditText edtLatLNG = ViewBindings.findChildViewById(rootView, id);
    if (edtLatLNG != null) {
      id = R.id.edtLongLNG;
      AppCompatEditText edtLongLNG = ViewBindings.findChildViewById(rootView, id);
      if (edtLongLNG != null) {
        id = R.id.map;
        FrameLayout map = ViewBindings.findChildViewById(rootView, id);
        if (map != null) {
          // The toolbar field is found under layout_toolbar, not under an id called toolbar.
          id = R.id.layout_toolbar;
          ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
          if (toolbar != null) {
            // The cast requires the root itself to be a LinearLayoutCompat, and any other root
            // class throws ClassCastException.
            return new FragmentCreateLocationBinding((LinearLayoutCompat) rootView, edtLatLNG, edtLongLNG, map, toolbar);
          }
        }
      }
    }
    // id still holds the failed lookup. For example, if both edit texts are found but the map is
    // not, id is R.id.map and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
