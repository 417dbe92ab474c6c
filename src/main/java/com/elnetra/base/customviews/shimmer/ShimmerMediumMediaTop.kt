package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet

/** The loading placeholder of the MediumMediaTop native template. */
class ShimmerMediumMediaTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShimmerView(context, attrs, 250)
