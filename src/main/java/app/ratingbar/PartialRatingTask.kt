/*
 * Fills star i of a rating bar, partially when i equals instValues and fully otherwise. When i
 * equals the rating, it loads the scale-up and scale-down animations and starts them on that star
 * in that order.
 */
package app.ratingbar

import android.view.animation.AnimationUtils
import com.elnetra.featuremain.R
import com.elnetra.base.customviews.rating.ratingBar.CustomRatingBar
import com.elnetra.base.customviews.rating.ratingBar.PartialView

class PartialRatingTask(val i: Int, val instValues: Double, val partialView: PartialView, val rating: Float, val ratingBar: CustomRatingBar) : Runnable {

    override fun run() {
        // The check uses exact equality, so i=3 matches instValues 3.0 but not 3.5.
        if (i.toDouble() == instValues)
            partialView.setPartialFilled(rating)
        else
            partialView.setFilled()

        if (i.toFloat() == rating) {
            val scaleUp = AnimationUtils.loadAnimation(ratingBar.context, R.anim.rate_scale_up)
            val scaleDown = AnimationUtils.loadAnimation(ratingBar.context, R.anim.rate_scale_down)

            partialView.startAnimation(scaleUp)
            partialView.startAnimation(scaleDown)
        }
    }
}
