/*
 * Binding for a layout whose root is a single FragmentContainerView, returned as-is by getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  /**
   * Stores the container, which is also the only view this binding exposes.
   */
  public FragmentHostBinding(@NonNull final FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
