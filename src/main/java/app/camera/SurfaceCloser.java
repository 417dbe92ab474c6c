/*
 * Decides from three flags whether to close a list of deferrable surfaces, closing each one and
 * logging a single line. The flags are given directly by the caller or taken from which marker
 * types two adapters contain.
 */
package app.camera;

import androidx.camera.core.impl.DeferrableSurface;

import app.ads.CallbackAdapter;
import logging.Logger;
import paused.ClosingMarker;
import paused.EmptyModeMarker;
import paused.ScreenType;

import java.util.ArrayList;

public final class SurfaceCloser {

    public final boolean closeOnEmpty;
    public final boolean closeOnError;
    public final boolean closeOnDestroy;

    public SurfaceCloser(boolean closeOnEmpty, boolean closeOnError, boolean closeOnDestroy) {
        this.closeOnEmpty = closeOnEmpty;
        this.closeOnError = closeOnError;
        this.closeOnDestroy = closeOnDestroy;
    }

    public SurfaceCloser(CallbackAdapter callbackAdapter, CallbackAdapter callbackAdapter2) {
        // The second adapter supplies closeOnEmpty, while the first supplies the other two flags.
        this.closeOnEmpty = callbackAdapter2.containsType(EmptyModeMarker.class);
        this.closeOnError = callbackAdapter.containsType(ScreenType.class);
        this.closeOnDestroy = callbackAdapter.containsType(ClosingMarker.class);
    }

    public static boolean isCloseOnDestroy(SurfaceCloser surfaceCloser) {
        return surfaceCloser.closeOnDestroy;
    }

    public void closeAll(ArrayList<DeferrableSurface> deferrableSurfaces) {
        // Any one flag being true is enough; the flags are not told apart once here.
        if (!this.closeOnEmpty && !this.closeOnError && !this.closeOnDestroy) {
            return;
        }
        // A null list returns quietly, but an empty list still reaches the log line.
        if (deferrableSurfaces == null) {
            return;
        }
        for (DeferrableSurface deferrableSurface : deferrableSurfaces) {
            deferrableSurface.a();
        }
        Logger.log("ForceCloseDeferrableSurface", "deferrableSurface closed");
    }
}
