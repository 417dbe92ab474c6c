// Stand-in for the Google Mobile Ads SDK (AdMob): a loaded native ad. Its assets are plain
// placeholder texts; no image assets.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String adUnitId;
    private boolean destroyed;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
