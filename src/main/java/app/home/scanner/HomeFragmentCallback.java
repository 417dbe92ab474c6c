/*
 * Wraps one of two CameraHomeFragment actions as a Kotlin no-argument function returning Unit; the
 * index passed to the constructor decides which one runs on every invoke.
 */
package app.home.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class HomeFragmentCallback implements Function0 {
    public final int index;
    public final CameraHomeFragment owner;

    public HomeFragmentCallback(CameraHomeFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 asks the fragment to request the camera; any other value clears the view model's
        // busy flag through setBusy(false).
        switch (this.index) {
            case 0:
                KProperty[] properties = CameraHomeFragment.bindingProperties;
                this.owner.onCameraRequested();
                return Unit.INSTANCE;
            default:
                KProperty[] otherProperties = CameraHomeFragment.bindingProperties;
                this.owner.getViewModel().setBusy(false);
                return Unit.INSTANCE;
        }
    }
}
