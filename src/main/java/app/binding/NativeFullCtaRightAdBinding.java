/*
 * Bundles the views of a full-size native ad variant whose root is a NativeFullCtaRightView.
 * Ad-filling code reads the headline, body, price, button, icon and media views straight from
 * fields. Each reference arrives through the constructor, sits in a public final field and never
 * changes. getRoot returns the custom root, while the NativeAdView is held separately in adView.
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
import com.elnetra.base.customviews.ads.NativeFullCtaRightView;

public final class NativeFullCtaRightAdBinding implements ViewBinding {
    public final NativeFullCtaRightView rootView;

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
     * The order follows the fields, with iconCard and iconView before mediaCard. Because the
     * MaterialCardView and MaterialTextView types repeat, a swapped argument compiles silently.
     */
    public NativeFullCtaRightAdBinding(NativeFullCtaRightView rootView,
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
        // Callers that need the ad container must read adView, since this returns only the custom
        // root.
        return rootView;
    }

}
