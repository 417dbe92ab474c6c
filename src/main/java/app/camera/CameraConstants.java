/*
 * Holds a shared 320x240 size and a shared lock object, plus a FeatureProvider taken from the
 * service registry when an instance is built.
 */
package app.camera;

import android.util.Size;

import paused.FeatureProvider;
import paused.ServiceRegistry;
import viewModel.SharedLock;

public class CameraConstants {
    public static final Size lowResSize = new Size(320, 240);

    public static final SharedLock sharedLock = new SharedLock();

    public final FeatureProvider cameraFeature;

    public CameraConstants() {
        this.cameraFeature = (FeatureProvider) ServiceRegistry.instance.findItemOfType(FeatureProvider.class);
    }
}
