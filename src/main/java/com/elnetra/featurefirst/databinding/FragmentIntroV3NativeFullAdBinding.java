/*
 * Binds the one required view of fragment_intro_v3_native_full_ad, the ad container under a
 * FrameLayout root. The inflate methods inflate the layout and pass its root to bind. bind either
 * finds native_view_container and returns the binding, or throws naming that id.
 */
package com.elnetra.featurefirst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featurefirst.R;

/** The intro v3 page that shows a full-screen native ad. */
public final class FragmentIntroV3NativeFullAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under native_view_container rather than the layout_banner_native or view_bottom ids that
   * the other bindings here use for their ad containers.
   */
  @NonNull
  public final BannerNativeContainerLayout nativeViewContainer;

  public FragmentIntroV3NativeFullAdBinding(@NonNull final FrameLayout rootView,
      @NonNull final BannerNativeContainerLayout nativeViewContainer) {
    this.rootView = rootView;
    this.nativeViewContainer = nativeViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroV3NativeFullAdBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroV3NativeFullAdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives layout params only; the root is attached after this step when asked, which
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_intro_v3_native_full_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroV3NativeFullAdBinding bind(@NonNull final View rootView) {
    int id = R.id.native_view_container;
    final BannerNativeContainerLayout nativeViewContainer = (BannerNativeContainerLayout) ViewBindingUtilsKt.findChildViewById(id, rootView);
    if (nativeViewContainer != null) {
      // The given view must be the FrameLayout root for this cast to succeed.
      return new FragmentIntroV3NativeFullAdBinding((FrameLayout) rootView, nativeViewContainer);
    }
    final String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
