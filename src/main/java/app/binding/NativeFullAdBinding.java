/*
 * Bundles the views of a full-size native ad layout, so code that fills the ad reaches each view
 * by field instead of looking it up. Each view is passed in already found, stored once in a public
 * final field and never replaced. getRoot exposes the NativeFullView root, while the Google Mobile
 * Ads NativeAdView container is kept as its own field.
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
import com.elnetra.base.customviews.ads.NativeFullView;

public final class NativeFullAdBinding implements ViewBinding {
    public final NativeFullView rootView;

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
     * Arguments map to fields by position. Several share a type (two MaterialCardView and three
     * MaterialTextView), so swapping them still compiles but binds the wrong view.
     */
    public NativeFullAdBinding(NativeFullView rootView,
                               MaterialTextView headlineView, MaterialTextView bodyView,
                               MaterialButton callToActionButton, MaterialCardView iconCard,
                               ShapeableImageView iconView, MaterialCardView mediaCard,
                               MediaView mediaView, NativeAdView adView,
                               MaterialTextView priceView) {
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
        return rootView;
    }

}
