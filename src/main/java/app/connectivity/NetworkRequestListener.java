/*
 * Ties the requestManager's interest in network changes to a lifecycle. On start it adds
 * requestManager to the shared ConnectivityMonitor's listener set and registers the monitor; on
 * stop it removes requestManager and, once no listeners remain, unregisters the network callback.
 * Both steps run while holding the monitor instance's lock.
 */
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.m_2;

import suppliers.ValueSupplier;

import java.util.HashSet;

public final class NetworkRequestListener implements ManagedLifecycleListener {
    public final Context context;
    public final m_2 requestManager;

    public NetworkRequestListener(final Context context, final m_2 requestManager) {
        super();
        // Keeping the application context stops this listener from holding on to an activity.
        this.context = context.getApplicationContext();
        this.requestManager = requestManager;
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        final ConnectivityMonitor instance = ConnectivityMonitor.getInstance(this.context);
        final m_2 requestManager = this.requestManager;
        // Holding the monitor's lock keeps the add and register steps together against a
        // concurrent onStop from another listener.
        synchronized (instance) {
            ((HashSet) instance.listeners).add(requestManager);
            instance.register();
        }
    }

    @Override
    public final void onStop() {
        final ConnectivityMonitor instance = ConnectivityMonitor.getInstance(this.context);
        final m_2 requestManager = this.requestManager;
        synchronized (instance) {
            ((HashSet) instance.listeners).remove(requestManager);
            // Only the last listener to leave unregisters, and only while the monitor is marked
            // registered; the flag is then reset to false.
            if (instance.registered && ((HashSet) instance.listeners).isEmpty()) {
                final SharedState sharedState = (SharedState) instance.registry;
                ((ConnectivityManager) ((ValueSupplier) sharedState.counts).get()).unregisterNetworkCallback((NetworkStateCallback) sharedState.source);
                instance.registered = false;
            }
        }
    }
}
