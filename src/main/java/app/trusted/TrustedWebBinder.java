package app.trusted;

import android.os.Binder;

import androidx.browser.trusted.TrustedWebActivityService;

/**
 * Binder that requires every call to come from the verified UID.
 */
public final class TrustedWebBinder extends e.b_2 {
    public final TrustedWebActivityService mService;

    public TrustedWebBinder(TrustedWebActivityService service) {
        mService = service;
    }

    /**
     * Verifies that the UID that is currently calling us is the verified UID.
     */
    public final void checkCaller() {
        // The service holds the verified UID. It is read on every call instead of being cached
        // here.
        int allowedUid = mService.b;
        // -1 means no UID has been verified yet
        if (allowedUid == -1) {
            mService.getPackageManager().getPackagesForUid(Binder.getCallingUid());
            mService.b();
            throw null;
        }

        // The check runs per call because Binder.getCallingUid reflects the current incoming
        // transaction.
        if (allowedUid != Binder.getCallingUid()) {
            throw new SecurityException(
                    "Caller is not verified as Trusted Web Activity provider.");
        }
    }
}
