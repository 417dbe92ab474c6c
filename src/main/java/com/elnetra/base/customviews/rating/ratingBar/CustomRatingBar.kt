/*
 * A five-star rating row that sets whole-star ratings from touch. On a finger lift, onTouchEvent
 * finds the star under it. setRating then clamps the value to 0 to 5, stores it, redraws the stars
 * and tells the listener. Each star's tag holds its 1-based number, which both the touch lookup
 * and fillRatingBar read back.
 */
package com.elnetra.base.customviews.rating.ratingBar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ratingbar.PartialRatingTask
import com.elnetra.featuremain.R
import kotlin.math.ceil

/**
 * A row of stars to rate with (SimpleRatingBar's ScaleRatingBar, whose star-fill animation is
 * app/ratingbar/PartialRatingTask): a touch picks the star under it, in whole stars.
 */
class CustomRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: CustomRatingBar, rating: Float, fromUser: Boolean)
    }

    private val numStars = 5
    private val partialViews = ArrayList<PartialView>()
    private var listener: OnRatingChangeListener? = null

    var rating = 0f
        private set

    init {
        orientation = HORIZONTAL
        val size = resources.getDimensionPixelSize(R.dimen.rating_star_size)
        for (i in 1..numStars) {
            val star = PartialView(
                context,
                ContextCompat.getDrawable(context, R.drawable.ic_star_rate_full)!!,
                ContextCompat.getDrawable(context, R.drawable.ic_star_rate_empty)!!
            )
            star.tag = i
            addView(star, LayoutParams(size, size))
            partialViews += star
        }
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    fun setRating(rating: Float, fromUser: Boolean = false) {
        // 7 becomes 5 and -1 becomes 0. The listener is told on every call, even when the value is
        // unchanged.
        this.rating = rating.coerceIn(0f, numStars.toFloat())
        fillRatingBar(this.rating)
        listener?.onRatingChange(this, this.rating, fromUser)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // The first star whose right edge lies past the touch wins, and a touch beyond the
            // last star gives the last. With 48px stars side by side, x 100 is short of star 3's
            // right edge at 144, so the rating is 3.
            val star = partialViews.firstOrNull { event.x < it.right } ?: partialViews.last()
            setRating((star.tag as Int).toFloat(), true)
            performClick()
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Empties the stars past [rating] and fills the others, each by its animation task. */
    private fun fillRatingBar(rating: Float) {
        // Example: rating 3.4 gives 4, so star 5 is emptied and stars 1 to 4 each get a
        // PartialRatingTask posted to the view's queue. A rating of 0 empties all five stars.
        val maxIntOfRating = ceil(rating.toDouble())
        for (partialView in partialViews) {
            val ratingViewId = partialView.tag as Int
            if (ratingViewId > maxIntOfRating) {
                partialView.setEmpty()
                continue
            }
            post(PartialRatingTask(ratingViewId, maxIntOfRating, partialView, rating, this))
        }
    }
}
