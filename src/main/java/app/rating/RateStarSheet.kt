/*
 * Shows a star-rating dialog pinned to the bottom of the screen at full width. setupViews
 * configures the window, sets BaseApp.isRatingShown to true and starts the action button disabled
 * at half opacity. It then hands rating changes to a RatingChangeListener and button clicks to a
 * ClickDispatcher, both given this sheet. binding comes from FragmentBindingDelegate with a
 * RateStarBinder, which calls requireView and so needs the fragment's view to exist.
 */
package app.rating

import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.animation.TouchFeedback
import com.elnetra.featuremain.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.rating.ratingBar.CustomRatingBar
import databinding.BottomSheetRateStarBinding
import app.dialogs2.BaseSizedDialogFragment
import app.dialogs.ClickDispatcher
import ui.applyEdgeToEdge
import listeners.RatingChangeListener
import app.viewbinding.FragmentBindingDelegate
import work.EdgeToEdgeCheck

class RateStarSheet : BaseSizedDialogFragment(R.layout.bottom_sheet_rate_star, 7) {

    /**
     * Computed once by EdgeToEdgeCheck(this, 2) on its first read, which happens in setupViews.
     */
    private val edgeToEdge: Boolean by lazy(EdgeToEdgeCheck(this, 2))
    val binding by FragmentBindingDelegate(RateStarBinder())

    var listener: (() -> Unit)? = null

    override fun setupViews() {
        // The safe calls skip all window setup when either the dialog or its window is null.
        with(dialog?.window) {
            this?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            this?.setGravity(Gravity.BOTTOM)
            this?.setWindowAnimations(R.style.DialogAnimation)
        }
        dialog?.setCanceledOnTouchOutside(true)
        isCancelable = true
        // requireDialog throws if no dialog exists, unlike the null-tolerant calls above.
        if (edgeToEdge) requireDialog().applyEdgeToEdge()

        BaseApp.isRatingShown = true
        // Nothing in this method re-enables the button, so it stays dimmed and disabled until
        // other code changes it.
        binding.actionButton.alpha = 0.5f
        binding.actionButton.isEnabled = false

        // RatingChangeListener receives this sheet and the code 22.
        binding.ratingBar.setOnRatingChangeListener(RatingChangeListener(this, 22))

        // Click handling goes through the object returned by TouchFeedback.attach rather than
        // directly on the button; clicks go to a ClickDispatcher built with this sheet and code 4.
        TouchFeedback.attach(binding.actionButton).setClickListener(ClickDispatcher(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // Cancel-on-outside-touch is set again every time the dialog starts, in addition to
        // setupViews.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Maps a fragment to its BottomSheetRateStarBinding by looking up six required views under its
     * root.
     */
    class RateStarBinder : (Fragment) -> BottomSheetRateStarBinding {
        override fun invoke(fragment: Fragment): BottomSheetRateStarBinding {
            val root = fragment.requireView()
            // Holds the id of the view being looked up, so a missing one can be reported
            var id = R.id.btn_rate_action
            val actionButton = ViewBindings.findChildViewById<MaterialButton>(root, id)
            if (actionButton != null) {
                id = R.id.img_emoji
                val imgEmoji = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
                if (imgEmoji != null) {
                    id = R.id.ratingBar
                    val ratingBar = ViewBindings.findChildViewById<CustomRatingBar>(root, id)
                    if (ratingBar != null) {
                        id = R.id.tvDescription
                        val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                        if (tvDescription != null) {
                            id = R.id.tv_rating_for_us
                            val tvRatingForUs = ViewBindings.findChildViewById<MaterialTextView>(root, id)
                            if (tvRatingForUs != null) {
                                id = R.id.tvTitle
                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                                if (tvTitle != null) {
                                    // The root is cast to ConstraintLayout; any other root type
                                    // throws ClassCastException.
                                    return BottomSheetRateStarBinding(
                                        root as ConstraintLayout,
                                        actionButton,
                                        imgEmoji,
                                        ratingBar,
                                        tvDescription,
                                        tvRatingForUs,
                                        tvTitle,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null; the exception names that
            // view's full resource name.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
