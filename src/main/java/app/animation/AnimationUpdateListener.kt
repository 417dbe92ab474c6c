/*
 * Redraws on each frame of a ValueAnimator: type 0 invalidates the target's parent view, and any
 * other type invalidates the target view itself.
 */
package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View

class AnimationUpdateListener(private val target: Drawable.Callback, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.type) {
            0 -> {
                // Both branches cast the target to View; if the view has no parent, the redraw is
                // skipped.
                val parent = (this.target as View).parent as View?
                parent?.invalidate()
            }

            else -> {
                val num: Int = animator.animatedValue as Int
                (this.target as View).invalidate()
            }
        }
    }
}
