/*
 * Flash helpers for camera sessions. One copies a session config with a FLASH_MODE option of 0
 * added. The other checks whether any capture request asks for torch mode, but only when the
 * caller asks and a FlashService was registered when this object was built.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.DeferrableSurface;

import options.OptionsBuilder;
import paused.FlashService;
import paused.ServiceRegistry;
import resultDialog.SessionConfig;
import resultDialog.SessionConfigBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FlashHelper {

    public final boolean flashSupported;

    public FlashHelper() {
        boolean supported = ServiceRegistry.instance.findItemOfType(FlashService.class) != null;
        flashSupported = supported;
    }

    /**
     * Copies the template type, each surface and the capture options into a fresh builder, then
     * adds the FLASH_MODE option on top before building.
     */
    public static SessionConfig mergeSessionConfig(SessionConfig sessionConfig) {
        SessionConfigBuilder builder = new SessionConfigBuilder();
        builder.templateType = sessionConfig.templateType;
        for (Object inputSurface : Collections.unmodifiableList(sessionConfig.surfaces)) {
            builder.addSurface((DeferrableSurface) inputSurface);
        }
        builder.addImplementationOptions(sessionConfig.captureConfig);
        OptionsBuilder optionsBuilder = new OptionsBuilder();
        // Flash mode 0 turns the flash off
        optionsBuilder.addOption(CaptureRequest.FLASH_MODE, 0);
        builder.addImplementationOptions(optionsBuilder.build());
        return builder.build();
    }

    /**
     * Returns false at once unless checkRequested is true and flashSupported is set; otherwise
     * returns true on the first request whose FLASH_MODE is present and equal to 2.
     */
    public final boolean hasTorchMode(ArrayList<CaptureRequest> requests, boolean checkRequested) {
        boolean enabled = checkRequested && this.flashSupported;
        if (!enabled) {
            return false;
        }
        Iterator<CaptureRequest> iterator = requests.iterator();
        do {
            // On an empty list this jumps to the loop test, which also fails, so the method falls
            // through to false.
            if (!iterator.hasNext()) continue;
            Integer flashMode = iterator.next().get(CaptureRequest.FLASH_MODE);
            // Flash mode 2 is torch
            if (flashMode == null || flashMode != 2) continue;
            return true;
        } while (iterator.hasNext());
        return false;
    }
}
