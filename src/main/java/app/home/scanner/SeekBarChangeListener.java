/*
 * Applies seek bar movements on ScanSettingsFragment to the camera zoom and saves the raw progress
 * in the app preferences; touch start and stop do nothing.
 */
package app.home.scanner;

import camera.CameraXManager;
import app.preferences.AppPreferences;

import android.widget.SeekBar;

import kotlin.reflect.KProperty;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ScanSettingsFragment owner;

    public SeekBarChangeListener(ScanSettingsFragment owner) {
        this.owner = owner;
    }

    /**
     * Runs for programmatic changes too, such as those made by SeekBarStepListener, because
     * fromUser is never checked.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CameraXManager cameraManager = this.owner.getCameraManager();
        float zoom;
        float progressValue = progress;
        // With a step of 1 the threshold is 10: progress 10 or more gives zoom 1, while progress 4
        // gives (1 + 4) / 10 = 0.5.
        if (progressValue >= (cameraManager.getStep() * 9.0f) + 1.0f) {
            zoom = cameraManager.getStep();
        } else {
            zoom = (cameraManager.getStep() + progressValue) / 10.0f;
        }
        cameraManager.zoomRatio = zoom;
        // Values below 1 reach the camera as 1.0, while zoomRatio keeps the lower value, such as
        // 0.5.
        if (zoom < 1.0f) {
            cameraManager.getCamera().getCameraControl().setZoomRatio(1.0f);
        } else {
            cameraManager.getCamera().getCameraControl().setZoomRatio(cameraManager.zoomRatio);
        }
        AppPreferences preferences = this.owner.getPreferences();
        // The raw progress is stored, not the computed zoom.
        preferences.setZoomLevel(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
