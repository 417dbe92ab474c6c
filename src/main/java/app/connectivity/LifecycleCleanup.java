/*
 * Lifecycle listener that, on destroy, removes the entry keyed by its lifecycle from the map
 * reached through managers; start and stop do nothing.
 */
package app.connectivity;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.internal.ads.vs;

import java.util.HashMap;

public final class LifecycleCleanup implements LifecycleListener {
    public final vs managers;
    public final Lifecycle lifecycle;

    public LifecycleCleanup(final vs managers, final Lifecycle lifecycle) {
        super();
        this.managers = managers;
        this.lifecycle = lifecycle;
    }

    /**
     * Removing this key keeps the map from holding on to a destroyed lifecycle.
     */
    @Override
    public final void onDestroy() {
        ((HashMap) this.managers.b).remove(this.lifecycle);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
