/*
 * A medium native template with media shown, whose views are exposed by name through
 * NativeMediumCtaRightAdBinding.
 */
package com.elnetra.base.customviews.ads

import android.content.Context
import android.util.AttributeSet
import app.binding.NativeMediumCtaRightAdBinding
import com.elnetra.base.R

/** The medium native template MediumCtaRight. */
class NativeMediumCtaRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NativeTemplateView(context, attrs, true) {

    /** The template's views, as app/binding names them. */
    override val binding: NativeMediumCtaRightAdBinding by lazy {
        // Medium order places the media card before the icon. Each view call looks its id up in
        // the layout the base class inflated.
        NativeMediumCtaRightAdBinding(
            this,
            view(R.id.native_headline),
            view(R.id.native_body),
            view(R.id.native_cta),
            view(R.id.native_icon_card),
            view(R.id.native_media_card),
            view(R.id.native_icon),
            view(R.id.native_media),
            view(R.id.native_ad_view),
            view(R.id.native_price),
        )
    }
}
