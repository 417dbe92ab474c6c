package app.home.scanner;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.DividedSectionBinding;

/**
 * The home camera screen's controls (in fragment_camera_home): the zoom bar with its minus and
 * plus buttons, and the camera buttons (cornerRadius: batch scan, torch, gallery). Not the text
 * result's app.ui.binding.CameraBinding.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View layoutControls;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final View btnMinus;

  @NonNull
  public final View btnPlus;

  /**
   * Declared as Object, but the constructor only accepts a DividedSectionBinding, so that is
   * always its runtime type.
   */
  @NonNull
  public final Object cornerRadius;

  public CameraBinding(@NonNull LinearLayoutCompat rootView, @NonNull View layoutControls,
      @NonNull AppCompatSeekBar seekBar, @NonNull View btnMinus, @NonNull View btnPlus,
      @NonNull DividedSectionBinding cornerRadius) {
    this.rootView = rootView;
    this.layoutControls = layoutControls;
    this.seekBar = seekBar;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.cornerRadius = cornerRadius;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the LinearLayoutCompat that holds every control here, layoutControls included.
    return rootView;
  }
}
