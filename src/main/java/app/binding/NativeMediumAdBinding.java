/*
 * Groups the views of a medium native ad layout rooted in a NativeMediumView, so filling code sets
 * the headline, body, price, button, icon and media views by field. Each reference is given once
 * to the constructor and kept in a public final field. getRoot exposes the custom root, with the
 * NativeAdView held separately.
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
import com.elnetra.base.customviews.ads.NativeMediumView;

public final class NativeMediumAdBinding implements ViewBinding {
    public final NativeMediumView rootView;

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
     * Unlike the full-size bindings, mediaCard is taken before iconView here. Keep that order,
     * since the card arguments share a type and the three text arguments do too, so a swap still
     * compiles.
     */
    public NativeMediumAdBinding(NativeMediumView rootView,
                                 MaterialTextView headlineView, MaterialTextView bodyView,
                                 MaterialButton callToActionButton, MaterialCardView iconCard,
                                 MaterialCardView mediaCard, ShapeableImageView iconView,
                                 MediaView mediaView, NativeAdView adView,
                                 MaterialTextView priceView) {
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
        return rootView;
    }

}
