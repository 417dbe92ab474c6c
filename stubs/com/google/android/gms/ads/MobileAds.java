// Stand-in for the Google Mobile Ads SDK (AdMob): SDK start. Initialisation completes on the main
// thread through the listener, as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private MobileAds() {
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    /**
     * The status handed to the listener is always null here, unlike the SDK, which passes an
     * InitializationStatus.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
