/*
 * Groups the views of a medium native ad variant rooted in a NativeMediumCtaRightView, giving
 * ad-filling code direct field access to the headline, body, price, button, icon and media views.
 * Every reference is passed once to the constructor and stays in a public final field. getRoot
 * returns the custom root, and the NativeAdView is kept separately in adView.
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
import com.elnetra.base.customviews.ads.NativeMediumCtaRightView;

public final class NativeMediumCtaRightAdBinding implements ViewBinding {
    public final NativeMediumCtaRightView rootView;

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
     * mediaCard precedes iconView, matching the other medium layouts. The repeated
     * MaterialCardView and MaterialTextView types mean a misordered call compiles but binds the
     * wrong views.
     */
    public NativeMediumCtaRightAdBinding(NativeMediumCtaRightView rootView,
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
        // Callers wanting the NativeAdView must read adView, since this returns only the custom
        // root.
        return rootView;
    }

}
