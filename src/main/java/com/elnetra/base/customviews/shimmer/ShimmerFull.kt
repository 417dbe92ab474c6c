package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder of the Full native template. */
class ShimmerFull @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerView(context, attrs, 480)
