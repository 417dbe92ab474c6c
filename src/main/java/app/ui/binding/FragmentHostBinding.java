package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import binding.RootViewBinding;

/**
 * Binding whose only view is a FragmentContainerView root.
 */
public final class FragmentHostBinding implements RootViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public FragmentHostBinding(@NonNull final FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
