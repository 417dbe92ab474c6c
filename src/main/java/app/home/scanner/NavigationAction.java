/*
 * Turns ScanSettingsFragment actions into Kotlin no-argument functions, one instance per action,
 * chosen by the index given at construction. Indexes 0 to 3 post a fixed UiEvent singleton through
 * the fragment's sendEvent, 4 starts the camera request, and the rest run the fragment's
 * pendingAction.
 */
package app.home.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.elnetra.featuremain.ui.UiEvent;

public final class NavigationAction implements Function0 {
    public final int index;
    public final ScanSettingsFragment owner;

    public NavigationAction(ScanSettingsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Only the stored index picks the branch, so repeated invokes repeat the same effect.
        switch (this.index) {
            case 0: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.sendEvent(UiEvent.OpenSetting.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.sendEvent(UiEvent.OpenBatchScanScreen.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.sendEvent(UiEvent.OpenHistoryScreen.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.sendEvent(UiEvent.CreateQrCode.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.onCameraRequested();
                return Unit.INSTANCE;
            }
            // Index 5 and every unlisted index, negatives included, behave alike: they run
            // whatever pendingAction holds at the moment invoke is called, not when this object
            // was built.
            case 5: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.pendingAction.run();
                return Unit.INSTANCE;
            }
            default: {
                int i = ScanSettingsFragment.STATE_DEFAULT;
                this.owner.pendingAction.run();
                return Unit.INSTANCE;
            }
        }
    }
}
