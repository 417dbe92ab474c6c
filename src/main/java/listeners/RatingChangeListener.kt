package listeners

import app.rating.RateStarSheet
import com.elnetra.base.customviews.rating.ratingBar.CustomRatingBar
import com.elnetra.featuremain.R

/**
 * The rating sheet's stars (kind 22): a pick enables the button and shows the emoji of its star
 * count; four or five stars lead on to the store, fewer to the in-app thank-you.
 */
class RatingChangeListener(private val target: Any, private val kind: Int) : CustomRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: CustomRatingBar, rating: Float, fromUser: Boolean) {
        val sheet = target as RateStarSheet
        // Truncates toward zero, so 3.5 stars shows the three-star emoji and text. The result
        // indexes EMOJIS, so it has to stay between 0 and 5.
        val stars = rating.toInt()
        sheet.binding.actionButton.isEnabled = stars > 0
        sheet.binding.actionButton.alpha = if (stars > 0) 1f else 0.5f
        sheet.binding.iconView.setImageResource(EMOJIS[stars])
        sheet.binding.actionButton.text =
            sheet.getString(if (stars >= 4) R.string.rating_rating_on_store else R.string.rating_rating_action)
    }

    companion object {
        /**
         * Indexed by star count: entry 0 is the face shown before any star is picked.
         */
        private val EMOJIS = intArrayOf(
            R.drawable.ic_emoji_default, R.drawable.ic_emoji_1_star, R.drawable.ic_emoji_2_star,
            R.drawable.ic_emoji_3_star, R.drawable.ic_emoji_4_star, R.drawable.ic_emoji_5_star
        )
    }
}
