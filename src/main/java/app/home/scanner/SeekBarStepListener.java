/*
 * Click handler for zoom buttons that moves the camera seek bar by one zoom step in a fixed
 * direction; its setProgress call then notifies whatever change listener the seek bar has.
 */
package app.home.scanner;


import android.view.View;


public final class SeekBarStepListener implements View.OnClickListener {
    public final CameraBinding binding;
    public final int direction;
    public final ScanSettingsFragment owner;

    public SeekBarStepListener(CameraBinding binding, ScanSettingsFragment owner, int direction) {
        this.direction = direction;
        this.binding = binding;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero direction moves down and zero moves up; the step is truncated to int, so
        // 2.7 moves by 2 and a step below 1 moves by 0, and SeekBar clamps the result to its
        // range.
        if (this.direction != 0) {
            int i = ScanSettingsFragment.STATE_DEFAULT;
            CameraBinding cameraBinding = this.binding;
            cameraBinding.seekBar.setProgress(cameraBinding.seekBar.getProgress() - ((int) this.owner.getCameraManager().getStep()));
        } else {
            int i = ScanSettingsFragment.STATE_DEFAULT;
            CameraBinding cameraBinding2 = this.binding;
            cameraBinding2.seekBar.setProgress(cameraBinding2.seekBar.getProgress() + ((int) this.owner.getCameraManager().getStep()));
        }
    }
}
