/*
 * Holds a screen's LinearLayoutCompat root, its ToolbarLayout and one text view, plus accessors
 * that rename the toolbar and that text.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elnetra.base.customviews.ToolbarLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public ToolbarScreenBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final ToolbarLayout toolbar, @NonNull final AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /** The image scan screen's names: its toolbar and its open-the-gallery text. */
  @NonNull
  public final ToolbarLayout getLayoutToolbar() {
    return toolbar;
  }

  /**
   * Returns toolbarTitle, so this text view and the title field are one object, and changes made
   * through either name show in both.
   */
  @NonNull
  public final AppCompatTextView getTvOpenGallery() {
    return toolbarTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
