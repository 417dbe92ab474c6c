package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder of the MediumCtaRightTop native template. */
class ShimmerMediumCtaRightTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerView(context, attrs, 250)
