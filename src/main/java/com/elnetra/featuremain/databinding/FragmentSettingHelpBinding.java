/*
 * Binds the help and feedback screen, with its reason check boxes, feedback text field, image,
 * toolbar and submit text, under a LinearLayout root. bind resolves eight ids in a fixed order
 * through ViewBindingUtilsKt.findChildViewById and casts each result to its field type. It either
 * returns a full instance or throws, naming the first id that had no view. The constructor is
 * public as well, so code can also build an instance directly from views it already holds.
 */
package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.featuremain.R;
import com.google.android.material.textview.MaterialTextView;

/** The views of the help and feedback screen (fragment_setting_help). */
public final class FragmentSettingHelpBinding implements ViewBinding {
  /**
   * Public, and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each check box is its own view, and nothing in this class makes the choices exclusive.
   */
  @NonNull
  public final AppCompatCheckBox cbNeedMoreInfo;

  @NonNull
  public final AppCompatCheckBox cbOther;

  @NonNull
  public final AppCompatCheckBox cbScanNotWork;

  @NonNull
  public final AppCompatCheckBox cbTooMuchAds;

  @NonNull
  public final AppCompatEditText edTextFeedback;

  @NonNull
  public final AppCompatImageView imgHelpFeedback;

  @NonNull
  public final ToolbarLayout layoutToolbar;

  @NonNull
  public final MaterialTextView tvSubmit;

  /**
   * Unlike bind, this path does no lookups or null checks, so the caller is responsible for
   * passing the right views in parameter order.
   */
  public FragmentSettingHelpBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatCheckBox cbNeedMoreInfo, @NonNull final AppCompatCheckBox cbOther,
      @NonNull final AppCompatCheckBox cbScanNotWork, @NonNull final AppCompatCheckBox cbTooMuchAds,
      @NonNull final AppCompatEditText edTextFeedback,
      @NonNull final AppCompatImageView imgHelpFeedback,
      @NonNull final ToolbarLayout layoutToolbar, @NonNull final MaterialTextView tvSubmit) {
    this.rootView = rootView;
    this.cbNeedMoreInfo = cbNeedMoreInfo;
    this.cbOther = cbOther;
    this.cbScanNotWork = cbScanNotWork;
    this.cbTooMuchAds = cbTooMuchAds;
    this.edTextFeedback = edTextFeedback;
    this.imgHelpFeedback = imgHelpFeedback;
    this.layoutToolbar = layoutToolbar;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingHelpBinding bind(@NonNull final View rootView) {
    // The helper takes the id first and the root second, the reverse of the ViewBindings call used
    // elsewhere, and its result is cast to the field's class.
    int id = R.id.cbNeedMoreInfo;
    // If the view at this id is of another class, the cast throws ClassCastException instead of
    // the missing-view exception below.
    final AppCompatCheckBox cbNeedMoreInfo = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (cbNeedMoreInfo != null) {
      id = R.id.cbOther;
      final AppCompatCheckBox cbOther = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
      if (cbOther != null) {
        id = R.id.cbScanNotWork;
        final AppCompatCheckBox cbScanNotWork = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
        if (cbScanNotWork != null) {
          id = R.id.cbTooMuchAds;
          final AppCompatCheckBox cbTooMuchAds = (AppCompatCheckBox) ViewBindingUtilsKt.findChildViewById(id, rootView);
          if (cbTooMuchAds != null) {
            id = R.id.edTextFeedback;
            final AppCompatEditText edTextFeedback = (AppCompatEditText) ViewBindingUtilsKt.findChildViewById(id, rootView);
            if (edTextFeedback != null) {
              // The image field's id uses the underscore name img_help_feedback, not the field's
              // spelling.
              id = R.id.img_help_feedback;
              final AppCompatImageView imgHelpFeedback = (AppCompatImageView) ViewBindingUtilsKt.findChildViewById(id, rootView);
              if (imgHelpFeedback != null) {
                // The toolbar is found under layout_toolbar.
                id = R.id.layout_toolbar;
                final ToolbarLayout layoutToolbar = (ToolbarLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
                if (layoutToolbar != null) {
                  id = R.id.tvSubmit;
                  final MaterialTextView tvSubmit = (MaterialTextView) ViewBindingUtilsKt.findChildViewById(id, rootView);
                  if (tvSubmit != null) {
                    // Reached only when all eight lookups returned a view. The root must be a
                    // LinearLayout for the cast.
                    return new FragmentSettingHelpBinding((LinearLayout) rootView, cbNeedMoreInfo, cbOther,
                        cbScanNotWork, cbTooMuchAds, edTextFeedback, imgHelpFeedback, layoutToolbar, tvSubmit);
                  }
                }
              }
            }
          }
        }
      }
    }
    // id is the first lookup that failed. For example, if the four check boxes are found but
    // edTextFeedback is not, id is R.id.edTextFeedback, and getResourceName turns it into the full
    // package:id/name form for the message.
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
