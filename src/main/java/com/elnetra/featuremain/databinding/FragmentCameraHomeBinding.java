package com.elnetra.featuremain.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import app.home.scanner.CameraBinding;
import app.ui.binding.DividedSectionBinding;
import app.viewbinding.ViewBindingUtilsKt;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.elnetra.featuremain.customview.ViewFinderView;

/**
 * The views of the home camera screen (fragment_camera_home): the viewfinder, the permission bar
 * and notice, the actions, the zoom bar with the camera buttons, the last batch code (whose card
 * opens the batch results) and the bottom ad.
 */
public final class FragmentCameraHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewFinderView viewFinder;

  @NonNull
  public final PermissionBar permissionBar;

  @NonNull
  public final PermissionLayout permissionLayout;

  @NonNull
  public final Actions actions;

  /** The zoom bar and the camera buttons, under both names the screen reads them by. */
  @NonNull
  public final CameraBinding cameraControls;

  @NonNull
  public final CameraBinding zoomControl;

  @NonNull
  public final BatchBar batchBar;

  @NonNull
  public final CodeItem codeItem;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  @NonNull
  public final View bottomBar;

  private FragmentCameraHomeBinding(@NonNull FrameLayout rootView, @NonNull ViewFinderView viewFinder,
      @NonNull PermissionBar permissionBar, @NonNull PermissionLayout permissionLayout,
      @NonNull Actions actions, @NonNull CameraBinding cameraControls, @NonNull BatchBar batchBar,
      @NonNull CodeItem codeItem, @NonNull BannerNativeContainerLayout layoutBannerNative,
      @NonNull View bottomBar) {
    this.rootView = rootView;
    this.viewFinder = viewFinder;
    this.permissionBar = permissionBar;
    this.permissionLayout = permissionLayout;
    this.actions = actions;
    this.cameraControls = cameraControls;
    // zoomControl and cameraControls are the same object.
    this.zoomControl = cameraControls;
    this.batchBar = batchBar;
    this.codeItem = codeItem;
    this.layoutBannerNative = layoutBannerNative;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** The view with the id under root; a missing one is named in the exception. */
  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View root, int id) {
    View view = ViewBindingUtilsKt.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }

  @NonNull
  public static FragmentCameraHomeBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so views are required in the written order, and the
    // first missing one is the one reported.
    PermissionBar permissionBar = new PermissionBar(require(rootView, R.id.layoutPermissionBar),
        new Anchor(require(rootView, R.id.layoutAnchor), require(rootView, R.id.tvAllowCamera),
            require(rootView, R.id.ivPermissionGallery)),
        require(rootView, R.id.layoutSubContent), require(rootView, R.id.imgOpenSetting));
    PermissionLayout permissionLayout = new PermissionLayout(require(rootView, R.id.layoutPermission),
        require(rootView, R.id.tvPermissionContent));
    Actions actions = new Actions(require(rootView, R.id.layoutActions), require(rootView, R.id.tvActionSetting),
        require(rootView, R.id.tvActionHistory), require(rootView, R.id.tvActionCreate));
    // The same layout is passed as both of CameraBinding's first two views.
    LinearLayoutCompat controls = require(rootView, R.id.layoutCameraControls);
    DividedSectionBinding buttons = new DividedSectionBinding(require(rootView, R.id.layoutCameraButtons),
        require(rootView, R.id.tvBatchScan), require(rootView, R.id.tvTorch), require(rootView, R.id.tvGallery), 0);
    // The screen steps the zoom up by its btnMinus and down by its btnPlus (SeekBarStepListener 0 and 1):
    // they are the "+" and the "-" buttons.
    CameraBinding cameraControls = new CameraBinding(controls, controls, require(rootView, R.id.seekBarZoom),
        require(rootView, R.id.btnZoomPlus), require(rootView, R.id.btnZoomMinus), buttons);
    CodeItem codeItem = new CodeItem(require(rootView, R.id.layoutCodeItem), require(rootView, R.id.tvCodeTitle),
        require(rootView, R.id.tvCodeFooter), require(rootView, R.id.tvCodeCount));
    // The batch bar's container is the code card's own root. Tapping the card is what opens the
    // batch results.
    return new FragmentCameraHomeBinding((FrameLayout) rootView, require(rootView, R.id.viewFinder), permissionBar,
        permissionLayout, actions, cameraControls, new BatchBar(codeItem.root), codeItem,
        require(rootView, R.id.layout_banner_native), require(rootView, R.id.viewBottomBar));
  }

  /** The bar asking for the camera: allow (or open settings), the gallery, the settings icon. */
  public static final class PermissionBar {
    @NonNull public final View root;
    @NonNull public final Anchor anchor;
    @NonNull public final View layoutSubContent;
    @NonNull public final View imgOpenSetting;

    /**
     * Only bind creates these holders. The constructors are package-private.
     */
    PermissionBar(@NonNull View root, @NonNull Anchor anchor, @NonNull View layoutSubContent, @NonNull View imgOpenSetting) {
      this.root = root;
      this.anchor = anchor;
      this.layoutSubContent = layoutSubContent;
      this.imgOpenSetting = imgOpenSetting;
    }
  }

  /** The permission bar's row: its text button and the gallery icon beside it. */
  public static final class Anchor {
    @NonNull public final View root;
    @NonNull public final AppCompatTextView firstText;
    /**
     * This holds ivPermissionGallery, the gallery icon. firstText holds tvAllowCamera.
     */
    @NonNull public final View cornerRadius;

    Anchor(@NonNull View root, @NonNull AppCompatTextView firstText, @NonNull View cornerRadius) {
      this.root = root;
      this.firstText = firstText;
      this.cornerRadius = cornerRadius;
    }
  }

  /** The notice shown over the viewfinder while the camera is not allowed. */
  public static final class PermissionLayout {
    @NonNull public final View root;
    /**
     * This holds tvPermissionContent.
     */
    @NonNull public final View content;

    PermissionLayout(@NonNull View root, @NonNull View content) {
      this.root = root;
      this.content = content;
    }
  }

  /** The top actions: settings, history, create. */
  public static final class Actions {
    @NonNull public final View root;
    /**
     * By bind order, these are settings, history and create.
     */
    @NonNull public final View firstAction;
    @NonNull public final View secondAction;
    @NonNull public final View thirdAction;

    Actions(@NonNull View root, @NonNull View firstAction, @NonNull View secondAction, @NonNull View thirdAction) {
      this.root = root;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
    }
  }

  /** What opens the batch results: the card of the newest batch code. */
  public static final class BatchBar {
    @NonNull public final View container;

    BatchBar(@NonNull View container) {
      this.container = container;
    }
  }

  /** The newest batch code: its content, its note or kind, and how many are collected. */
  public static final class CodeItem {
    @NonNull public final View root;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView footerText;
    /**
     * This holds tvCodeCount, the number of codes collected.
     */
    @NonNull public final AppCompatTextView detailText;

    CodeItem(@NonNull View root, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView footerText,
        @NonNull AppCompatTextView detailText) {
      this.root = root;
      this.titleText = titleText;
      this.footerText = footerText;
      this.detailText = detailText;
    }
  }
}
