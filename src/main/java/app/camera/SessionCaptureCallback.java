/*
 * Capture callback that settles its RepeatingRequestWaiter's pendingCallback: a started capture
 * completes it with null, and an aborted sequence cancels its future. In both paths the waiter's
 * field is set to null afterwards, so each completer is acted on by this callback at most once.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import future.CompleterFuture;
import future.FutureFactory;

public final class SessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
    public final RepeatingRequestWaiter manager;

    public SessionCaptureCallback(final RepeatingRequestWaiter manager) {
        this.manager = manager;
    }

    @Override
    public final void onCaptureStarted(final CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final long timestamp, final long frameNumber) {
        final RepeatingRequestWaiter manager = this.manager;
        final FutureFactory.Completer pendingCallback = manager.pendingCallback;
        if (pendingCallback != null) {
            pendingCallback.complete(null);
            // Clearing the field means later frames of the same repeating request find nothing to
            // complete.
            manager.pendingCallback = null;
        }
    }

    @Override
    public final void onCaptureSequenceAborted(final CameraCaptureSession cameraCaptureSession, final int sequenceId) {
        final RepeatingRequestWaiter manager = this.manager;
        final FutureFactory.Completer pendingCallback = manager.pendingCallback;
        if (pendingCallback != null) {
            // Cancel the pending future and release the completer's references
            pendingCallback.attemptedSetting = true;
            final CompleterFuture future = pendingCallback.future;
            // The completer's references are dropped only when cancel succeeds; if the future had
            // already finished they stay set.
            if (future != null && future.delegate.cancel(true)) {
                pendingCallback.tag = null;
                pendingCallback.future = null;
                pendingCallback.cancellationFuture = null;
            }
            // The waiter's field is cleared whether or not the cancel succeeded.
            manager.pendingCallback = null;
        }
    }
}
