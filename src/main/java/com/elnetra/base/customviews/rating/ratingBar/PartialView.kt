package com.elnetra.base.customviews.rating.ratingBar

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * One star of [CustomRatingBar] (SimpleRatingBar's PartialView): the empty star under the filled
 * one, which is clipped from the start to show a part of a star.
 */
class PartialView(context: Context, filled: Drawable, empty: Drawable) : FrameLayout(context) {
    /**
     * ClipDrawable shows level/10000 of the star from its start edge. Level 0 hides it and level
     * 10000 shows it whole.
     */
    private val filledView = ImageView(context).apply { setImageDrawable(ClipDrawable(filled, Gravity.START, ClipDrawable.HORIZONTAL)) }
    private val emptyView = ImageView(context).apply { setImageDrawable(empty) }

    init {
        // The empty star is added first so the filled star draws on top of it.
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(filledView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setEmpty()
    }

    fun setFilled() = setPartialFilled(1f)

    /** Fills the fraction of the star that [rating] has past its whole number (a whole one fills it). */
    fun setPartialFilled(rating: Float) {
        // For example, 3.4 leaves 0.4, which gives level 4000. A whole rating like 3 leaves 0 and
        // fills the star completely.
        val part = rating % 1
        filledView.setImageLevel(if (part == 0f) 10000 else (part * 10000).toInt())
    }

    fun setEmpty() {
        filledView.setImageLevel(0)
    }
}
