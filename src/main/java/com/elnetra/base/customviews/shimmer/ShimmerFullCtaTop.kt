package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder of the FullCtaTop native template. */
class ShimmerFullCtaTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerView(context, attrs, 480)
