/*
 * A Kotlin no-argument function that performs no action and returns Unit; its read of
 * ImageScanFragment.bindingProperties is discarded.
 */
package app.home.scanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        KProperty[] properties = ImageScanFragment.bindingProperties;
        return Unit.INSTANCE;
    }
}
