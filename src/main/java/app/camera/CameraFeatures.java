/*
 * Records two feature flags at construction: whether the adapter contains a FutureHolder type and
 * whether the service registry holds a PreviewCapability.
 */
package app.camera;

import app.ads.CallbackAdapter;
import paused.FutureHolder;
import paused.PreviewCapability;
import paused.ServiceRegistry;

public final class CameraFeatures {

    public final boolean hasCameraFeature;
    public final boolean hasPreviewFeature;

    public CameraFeatures(CallbackAdapter callbackAdapter) {
        hasCameraFeature = callbackAdapter.containsType(FutureHolder.class);
        hasPreviewFeature = ServiceRegistry.instance.findItemOfType(PreviewCapability.class) != null;
    }
}
