package app.ui.binding2

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Update listener of a holder's vertical spring; the holder's item view moves by the spring
 * itself, so each frame needs nothing more.
 */
class SpringUpdateListener(private val holder: BindingViewHolder) : DynamicAnimation.OnAnimationUpdateListener {
    /**
     * Does nothing per frame; holder is kept but not read here.
     */
    override fun onAnimationUpdate(animation: DynamicAnimation<*>?, value: Float, velocity: Float) {}
}
