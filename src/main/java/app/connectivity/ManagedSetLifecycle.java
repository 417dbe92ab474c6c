/*
 * Fans lifecycle callbacks out to a weakly held set of LifecycleCallback targets. Each callback
 * walks a snapshot of the set, so a target may change the set while being notified.
 */
package app.connectivity;

import lifecycle.LifecycleCallback;
import util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ManagedSetLifecycle implements LifecycleListener {
    public final Set targets;

    public ManagedSetLifecycle() {
        super();
        // Backed by a WeakHashMap, so membership alone does not keep a target alive.
        this.targets = Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Override
    public final void onDestroy() {
        for (final LifecycleCallback lifecycleCallback : (ArrayList<LifecycleCallback>) Util.snapshot(this.targets)) {
            lifecycleCallback.onDestroy();
        }
    }

    @Override
    public final void onStart() {
        for (final LifecycleCallback lifecycleCallback : (ArrayList<LifecycleCallback>) Util.snapshot(this.targets)) {
            lifecycleCallback.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (final LifecycleCallback lifecycleCallback : (ArrayList<LifecycleCallback>) Util.snapshot(this.targets)) {
            lifecycleCallback.onStop();
        }
    }
}
