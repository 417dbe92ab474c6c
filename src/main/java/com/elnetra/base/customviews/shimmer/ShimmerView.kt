package com.elnetra.base.customviews.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elnetra.base.R

/**
 * The placeholder an ad place shows while its ad loads: a plain block of the ad's height in dp.
 * The subclasses are the shapes of the banner and of each native template.
 */
abstract class ShimmerView(context: Context, attrs: AttributeSet?, private val heightDp: Int) : View(context, attrs) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ads_placeholder))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2.75, 250 dp is 687.5 px, which truncates to 687.
        val height = (heightDp * resources.displayMetrics.density).toInt()
        // An exact parent height overrides heightDp and an at-most one caps it; width takes what
        // the parent allows.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }
}
