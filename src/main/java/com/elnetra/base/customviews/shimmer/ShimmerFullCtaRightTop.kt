package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder of the FullCtaRightTop native template. */
class ShimmerFullCtaRightTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerView(context, attrs, 480)
