// Stand-in for Google Maps (play-services-maps, not served; drawing the map is the renderer's):
// the map's camera moves (done at once; the idle listener hears each one end),
// the my-location layer's switch and button listener, and its control settings.
package com.google.android.gms.maps;

public final class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Removes the markers and shapes; this stand-in draws none. */
    public void clear() {}

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    /**
     * The update is ignored: no camera position is kept, and the idle listener hears of it at
     * once.
     */
    private void apply(CameraUpdate update) {
        if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
