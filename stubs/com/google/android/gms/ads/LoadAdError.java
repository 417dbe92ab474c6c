// Stand-in for the Google Mobile Ads SDK (AdMob): a failed load, handed to the load callbacks.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
