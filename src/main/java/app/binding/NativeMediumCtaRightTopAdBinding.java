/*
 * Groups the views of a medium native ad variant rooted in a NativeMediumCtaRightTopView. It is
 * the only binding here that also carries a FrameLayout mediaContainer alongside mediaCard and
 * mediaView. Ad-filling code reads each view straight from its public final field, all set once in
 * the constructor. getRoot returns the custom root, while the NativeAdView is kept apart in
 * adView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.ads.NativeMediumCtaRightTopView;

public final class NativeMediumCtaRightTopAdBinding implements ViewBinding {
    public final NativeMediumCtaRightTopView rootView;

    public final MaterialTextView headlineView;

    public final MaterialTextView bodyView;

    public final MaterialButton callToActionButton;

    public final MaterialCardView iconCard;

    public final MaterialCardView mediaCard;

    public final ShapeableImageView iconView;

    /**
     * A FrameLayout held separately from mediaCard and mediaView, so code can reach it without
     * walking the view tree.
     */
    public final FrameLayout mediaContainer;

    public final MediaView mediaView;

    public final NativeAdView adView;

    public final MaterialTextView priceView;

    /**
     * The mediaContainer argument sits between iconView and mediaView. Inserting it shifts every
     * later parameter relative to the other medium bindings, so calls copied from them will not
     * fit.
     */
    public NativeMediumCtaRightTopAdBinding(NativeMediumCtaRightTopView rootView,
                                            MaterialTextView headlineView, MaterialTextView bodyView,
                                            MaterialButton callToActionButton,
                                            MaterialCardView iconCard,
                                            MaterialCardView mediaCard, ShapeableImageView iconView,
                                            FrameLayout mediaContainer, MediaView mediaView,
                                            NativeAdView adView, MaterialTextView priceView) {
        this.rootView = rootView;
        this.headlineView = headlineView;
        this.bodyView = bodyView;
        this.callToActionButton = callToActionButton;
        this.iconCard = iconCard;
        this.mediaCard = mediaCard;
        this.iconView = iconView;
        this.mediaContainer = mediaContainer;
        this.mediaView = mediaView;
        this.adView = adView;
        this.priceView = priceView;
    }

    @Override
    public final View getRoot() {
        // Returns the custom root, not the NativeAdView in adView.
        return rootView;
    }

}
