/*
 * Groups the views of a medium native ad variant whose root is a NativeMediumCtaMiddleView. Code
 * filling the ad reads the headline, body, price, call-to-action, icon and media views directly
 * from fields. All references are set once through the constructor and never reassigned. getRoot
 * returns the custom root, while the Google Mobile Ads NativeAdView stays in its own field.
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
import com.elnetra.base.customviews.ads.NativeMediumCtaMiddleView;

public final class NativeMediumCtaMiddleAdBinding implements ViewBinding {
    public final NativeMediumCtaMiddleView rootView;

    public final MaterialTextView headlineView;

    public final MaterialTextView bodyView;

    public final MaterialButton callToActionButton;

    public final MaterialCardView iconCard;

    public final MaterialCardView mediaCard;

    public final ShapeableImageView iconView;

    public final MediaView mediaView;

    public final NativeAdView adView;

    public final MaterialTextView priceView;

    /**
     * As in the other medium bindings, mediaCard comes before iconView. iconCard and mediaCard are
     * both MaterialCardView, so their relative order is enforced only by the caller.
     */
    public NativeMediumCtaMiddleAdBinding(NativeMediumCtaMiddleView rootView,
                                          MaterialTextView headlineView, MaterialTextView bodyView,
                                          MaterialButton callToActionButton,
                                          MaterialCardView iconCard, MaterialCardView mediaCard,
                                          ShapeableImageView iconView, MediaView mediaView,
                                          NativeAdView adView, MaterialTextView priceView) {
        this.rootView = rootView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.iconCard = iconCard;
        this.mediaCard = mediaCard;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.adView = adView;
        this.priceView = priceView;
    }

    @Override
    public final View getRoot() {
        // Returns the custom root, not adView.
        return rootView;
    }

}
