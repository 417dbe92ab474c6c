/*
 * Coordinates waiting on a camera repeating request. It owns a capture callback that completes or
 * cancels pendingCallback, and a future chosen at construction by whether the adapter contains
 * AsyncMarker. The static helper gathers the surface of each output config into a FutureList and
 * chains a DispatchTask, given the device, session setup, targets and session callback, onto that
 * list future.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import app.ads.CallbackAdapter;
import app.callback.CallbackTask;
import app.dispatch.DispatchTask;
import cameraPermission.OutputConfig;
import executors.ExecutorProvider;
import executors.Executors2;
import future.FutureFactory;
import future.combine.EmptyFuture;
import future.combine.FutureChain;
import future.combine.FutureCombiner;
import future.combine.FutureList;
import paused.AsyncMarker;
import results.ResultFuture;
import wasTorchOn.SessionSetup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RepeatingRequestWaiter {
    public final ResultFuture executor;
    public boolean isClosing;
    public final boolean isEnabled;
    public final Object lock;
    /**
     * Null means nothing is waiting; SessionCaptureCallback completes or cancels it and then sets
     * it back to null.
     */
    public FutureFactory.Completer pendingCallback;
    public final SessionCaptureCallback callback;

    public RepeatingRequestWaiter(final CallbackAdapter callbackAdapter) {
        super();
        this.lock = new Object();
        // The callback holds a reference back to this object so it can reach pendingCallback.
        this.callback = new SessionCaptureCallback(this);
        // isEnabled and executor are set from the same test: with AsyncMarker present a
        // CallbackTask future is created, otherwise EmptyFuture.INSTANCE is used.
        final boolean b = this.isEnabled = callbackAdapter.containsType(AsyncMarker.class);
        if (b) {
            this.executor = FutureFactory.create(new CallbackTask(this, 1));
        }
        else {
            this.executor = EmptyFuture.INSTANCE;
        }
    }

    public static FutureChain createCaptureSession(final CameraDevice cameraDevice, final SessionSetup sessionSetup, final List captureTargets, final ArrayList<OutputConfig> outputConfigs, final com.google.android.material.navigation.a_2 sessionCallback) {
        final ArrayList surfaces = new ArrayList();
        final Iterator<OutputConfig> iterator = outputConfigs.iterator();
        while (iterator.hasNext()) {
            surfaces.add(iterator.next().getSurface());
        }
        final ArrayList sources = new ArrayList<>(surfaces);
        final ExecutorProvider executorProvider = Executors2.get();
        return FutureCombiner.combine(FutureChain.of(new FutureList(sources, false, executorProvider)), new DispatchTask(sessionCallback, cameraDevice, sessionSetup, captureTargets), Executors2.get());
    }
}
