/*
 * Reports whether any capture request in a list asks for a flash-firing auto-exposure mode. The
 * check runs only when the caller asks for it and an AeModeService was found in the service
 * registry at construction.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import paused.AeModeService;
import paused.ServiceRegistry;

import java.util.ArrayList;
import java.util.Iterator;

public class AeModeChecker {

    public final boolean aeModeSupported;

    public AeModeChecker() {
        // Fixed once here from a single registry lookup and never refreshed.
        aeModeSupported = (AeModeService) ServiceRegistry.instance.findItemOfType(AeModeService.class) != null;
    }

    public final boolean hasAeFlashMode(ArrayList<CaptureRequest> requests, boolean checkRequested) {
        boolean notFound = false;
        boolean result =
                checkRequested && this.aeModeSupported;
        if (!result) {
            return false;
        }
        Iterator<CaptureRequest> iterator = requests.iterator();
        do {
            // result is reset to false on each pass, so an empty list, or one with no matching
            // mode, returns false.
            result = notFound;
            if (!iterator.hasNext()) break;
            Integer aeMode = iterator.next().get(CaptureRequest.CONTROL_AE_MODE);
            // 2 and 3 are the auto-flash and always-flash AE modes
            if (aeMode == null || (aeMode != 2 && aeMode != 3)) continue;
            result = true;
            break;
        } while (true);
        return result;
    }
}
