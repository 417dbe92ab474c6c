/*
 * Bridges an androidx Lifecycle to a set of LifecycleListeners. The constructor registers this
 * object as an observer, add replays the current state to each new listener, and ON_START, ON_STOP
 * and ON_DESTROY are forwarded to every listener in the set. Each forward walks a snapshot copy,
 * so a listener may add or remove listeners during its own callback.
 */
package app.connectivity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.HashSet;

public final class LifecycleObserverRegistrar implements LifecycleRegistrar, LifecycleObserver {
    public final HashSet trackedRequests;
    public final Lifecycle lifecycle;

    public LifecycleObserverRegistrar(final Lifecycle lifecycle) {
        super();
        // A HashSet, so adding the same listener twice keeps one entry and one callback per event.
        this.trackedRequests = new HashSet();
        (this.lifecycle = lifecycle).addObserver(this);
    }

    @Override
    public final void remove(final LifecycleListener lifecycleListener) {
        this.trackedRequests.remove(lifecycleListener);
    }

    @Override
    public final void add(final LifecycleListener lifecycleListener) {
        // A listener added late is brought up to date at once: DESTROYED gives onDestroy, STARTED
        // or RESUMED gives onStart, and INITIALIZED or CREATED gives onStop.
        this.trackedRequests.add(lifecycleListener);
        if (this.lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleListener.onDestroy();
        }
        else if (this.lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            lifecycleListener.onStart();
        }
        else {
            lifecycleListener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull final LifecycleOwner owner) {
        for (final LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.trackedRequests)) {
            lifecycleListener.onDestroy();
        }
        // After destroy no more events arrive, so the observer unregisters itself; the listeners
        // themselves stay in the set.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull final LifecycleOwner owner) {
        for (final LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.trackedRequests)) {
            lifecycleListener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull final LifecycleOwner owner) {
        for (final LifecycleListener lifecycleListener : (ArrayList<LifecycleListener>) Util.getSnapshot(this.trackedRequests)) {
            lifecycleListener.onStop();
        }
    }
}
