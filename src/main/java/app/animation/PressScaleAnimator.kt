/*
 * Runs the press-scale animation on a view that it holds only weakly, together with the view's
 * starting scale. Every companion entry point goes through TouchFeedback.attach, which builds this
 * object and installs a ScaleTouchListener. That listener calls animateScale on each touch phase.
 * animateScale first cancels the view's running property animation and the AnimatorSet stored
 * here, then starts a new X/Y scale pair, so each view has at most one set from this object in
 * flight. Building the object makes the view clickable.
 */
package app.animation

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.lang.ref.WeakReference

class PressScaleAnimator(view: View) {
    /**
     * A weak reference, so holding this object does not keep the view from being collected; later
     * uses null-check it.
     */
    val viewRef = WeakReference(view)
    /**
     * Captured once at construction from scaleX alone, and used as the release target for both
     * axes; for example, 1.0 for an unscaled view.
     */
    val originalScale = view.scaleX
    private var animatorSet: AnimatorSet? = null

    companion object {
        private val defaultInterpolator = AccelerateDecelerateInterpolator()

        /** The press-scale effect on [view] (TouchFeedback.attach); its click listener is set on the result. */
        fun attach(view: View): PressScaleAnimator = TouchFeedback.attach(view)

        fun from(view: View): PressScaleAnimator = attach(view)

        fun attachPressScale(view: View): PressScaleAnimator = attach(view)

        /**
         * Each ObjectAnimator is given a single value, so it animates from the current scale. A
         * release that arrives during the 50 ms press animation therefore starts from wherever the
         * press left off.
         */
        fun animateScale(
            scaler: PressScaleAnimator,
            view: View,
            scale: Float,
            endScale: Float,
            duration: Long,
            interpolator: AccelerateDecelerateInterpolator
        ) {
            view.animate().cancel()
            scaler.animatorSet?.cancel()
            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
            scaleXAnimator.interpolator = interpolator
            scaleXAnimator.duration = duration
            scaleYAnimator.interpolator = interpolator
            scaleYAnimator.duration = duration
            val animatorSet = AnimatorSet()
            scaler.animatorSet = animatorSet
            animatorSet.play(scaleXAnimator)?.with(scaleYAnimator)
            scaleXAnimator.addListener(object : AnimatorListenerAdapter() {})
            // Only the X animator redraws the parent on each frame; both animators share the same
            // duration and interpolator.
            scaleXAnimator.addUpdateListener(AnimationUpdateListener(view, 0))
            scaler.animatorSet?.start()
        }
    }
    /**
     * The companion's single instance, shared by every PressScaleAnimator, and returned again by
     * pressInterpolator.
     */
    val interpolator = defaultInterpolator
    val pressInterpolator: AccelerateDecelerateInterpolator = this.interpolator

    init {
        // The non-null assertion holds here because the constructor argument still keeps the view
        // strongly referenced.
        viewRef.get()!!.isClickable = true
    }

    fun setClickListener(listener: View.OnClickListener) {
        viewRef.get()?.setOnClickListener(listener)
    }

    fun setOnClick(listener: View.OnClickListener) = setClickListener(listener)
}
