/*
 * Holds the CameraService found in the service registry, looked up once when constructed.
 */
package app.camera;

import paused.CameraService;
import paused.ServiceRegistry;

public class ServiceHolder {

    public final CameraService cameraService;

    public ServiceHolder() {
        this.cameraService = (CameraService) ServiceRegistry.instance.findItemOfType(CameraService.class);
    }
}
