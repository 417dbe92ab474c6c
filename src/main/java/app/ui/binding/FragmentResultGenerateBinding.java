/*
 * Finds and holds the views of the created code's screen. bind looks up nine children by id, in a
 * fixed order, and builds the binding through the private constructor only when every one is
 * found, so bind is the only way to get an instance. The first lookup that finds nothing stops the
 * search and names its id in a NullPointerException. getRoot returns the root as a
 * LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.elnetra.featuremain.customview.ContentResultLayout;

/**
 * Binding of fragment_result_generate, the created code's screen: toolbar, kind, image, content
 * rows, the save/share buttons of the create flow and the two ad containers.
 */
public final class FragmentResultGenerateBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach the root through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * content and layoutBannerNative have the same type and differ only by the ids they are found
   * under: content and layout_banner_native.
   */
  @NonNull
  public final BannerNativeContainerLayout content;

  @NonNull
  public final ContentResultLayout contentResult;

  @NonNull
  public final AppCompatImageView ivCode;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final LinearLayoutCompat layoutShareDownload;

  @NonNull
  public final ToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvCodeType;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Private, so a binding can only come from bind, which has checked each view first.
   */
  private FragmentResultGenerateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BannerNativeContainerLayout content, @NonNull ContentResultLayout contentResult,
      @NonNull AppCompatImageView ivCode, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull LinearLayoutCompat layoutShareDownload, @NonNull ToolbarLayout toolbar,
      @NonNull AppCompatTextView tvCodeType, @NonNull AppCompatTextView tvDownload,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.content = content;
    this.contentResult = contentResult;
    this.ivCode = ivCode;
    this.layoutBannerNative = layoutBannerNative;
    this.layoutShareDownload = layoutShareDownload;
    this.toolbar = toolbar;
    this.tvCodeType = tvCodeType;
    this.tvDownload = tvDownload;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultGenerateBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup fails it still holds the missing id
    // for the error message below.
    int id = R.id.content;
    // findChildViewById answers null when no view under rootView has the id, and that null ends
    // the nested checks.
    BannerNativeContainerLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.contentResult;
      ContentResultLayout contentResult = ViewBindings.findChildViewById(rootView, id);
      if (contentResult != null) {
        id = R.id.ivCode;
        AppCompatImageView ivCode = ViewBindings.findChildViewById(rootView, id);
        if (ivCode != null) {
          id = R.id.layout_banner_native;
          BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
          if (layoutBannerNative != null) {
            id = R.id.layoutShareDownload;
            LinearLayoutCompat layoutShareDownload = ViewBindings.findChildViewById(rootView, id);
            if (layoutShareDownload != null) {
              // The field is named toolbar, but its id in the layout is layout_toolbar.
              id = R.id.layout_toolbar;
              ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
              if (toolbar != null) {
                id = R.id.tvCodeType;
                AppCompatTextView tvCodeType = ViewBindings.findChildViewById(rootView, id);
                if (tvCodeType != null) {
                  id = R.id.tvDownload;
                  AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
                  if (tvDownload != null) {
                    id = R.id.tvShare;
                    AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
                    if (tvShare != null) {
                      // The cast needs fragment_result_generate's root to be a LinearLayoutCompat;
                      // any other root throws ClassCastException, not the missing-view error.
                      return new FragmentResultGenerateBinding((LinearLayoutCompat) rootView, content,
                          contentResult, ivCode, layoutBannerNative, layoutShareDownload, toolbar,
                          tvCodeType, tvDownload, tvShare);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. Example: with ivCode absent, id still holds
    // R.id.ivCode, so the message ends with that id's full resource name. When several views are
    // missing, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
