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

    /**
     * The body is the ad unit id, not an advertiser's text as in the SDK.
     */
    public String getBody() {
        return adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    /** No image assets: no icon. */
    public Image getIcon() {
        return null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }

    public abstract static class Image {
        public abstract android.graphics.drawable.Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
