/*
 * Bundles the views of a full-size native ad variant rooted in a NativeFullCtaRightTopView, so the
 * code that fills it reads the headline, body, price, button, icon and media views directly. All
 * references come through the constructor and stay fixed in public final fields. getRoot hands
 * back the custom root, and the Google Mobile Ads NativeAdView is kept apart in adView.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.NativeFullCtaRightTopView;

public final class NativeFullCtaRightTopAdBinding implements ViewBinding {
    public final NativeFullCtaRightTopView rootView;

    public final MaterialTextView headlineView;

    public final MaterialTextView bodyView;

    public final MaterialButton callToActionButton;

    public final MaterialCardView iconCard;

    public final ShapeableImageView iconView;

    public final MaterialCardView mediaCard;

    public final MediaView mediaView;

    public final NativeAdView adView;

    public final MaterialTextView priceView;

    /**
     * Parameters bind by position. The two MaterialCardView arguments (iconCard, then mediaCard)
     * and the three MaterialTextView arguments share types, so an accidental swap is not caught by
     * the compiler.
     */
    public NativeFullCtaRightTopAdBinding(NativeFullCtaRightTopView rootView,
                                          MaterialTextView headlineView, MaterialTextView bodyView,
                                          MaterialButton callToActionButton,
                                          MaterialCardView iconCard, ShapeableImageView iconView,
                                          MaterialCardView mediaCard, MediaView mediaView,
                                          NativeAdView adView, MaterialTextView priceView) {
        this.rootView = rootView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.iconCard = iconCard;
        this.iconView = iconView;
        this.mediaCard = mediaCard;
        this.mediaView = mediaView;
        this.adView = adView;
        this.priceView = priceView;
    }

    @Override
    public final View getRoot() {
        // This returns rootView, not adView, so ad registration code must use the adView field.
        return rootView;
    }

}
