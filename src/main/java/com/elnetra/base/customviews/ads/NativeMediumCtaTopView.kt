package com.elnetra.base.customviews.ads

import android.content.Context
import android.util.AttributeSet

/** The medium native template MediumCtaTop. */
class NativeMediumCtaTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NativeTemplateView(context, attrs, true)
