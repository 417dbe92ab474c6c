/*
 * Wraps one of two ImageScanFragment actions as a Kotlin no-argument function returning Unit, with
 * the action fixed by the index given at construction.
 */
package app.home.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class FlowAction implements Function0 {
    public final int index;
    public final ImageScanFragment owner;

    public FlowAction(ImageScanFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Index 0 runs owner.contentSpacing; any other value, negatives included, calls
        // openBackHome.
        switch (this.index) {
            case 0:
                this.owner.contentSpacing.run();
                return Unit.INSTANCE;
            default:
                KProperty[] properties = ImageScanFragment.bindingProperties;
                this.owner.openBackHome();
                return Unit.INSTANCE;
        }
    }
}
