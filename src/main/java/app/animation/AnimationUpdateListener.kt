package app.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.y_2
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import com.elnetra.featuremain.customview.ViewFinderView

/**
 * One listener class serves several animations; type picks the target and what each frame does,
 * and target must be of the class that branch casts to or the cast throws.
 */
class AnimationUpdateListener(private val target: Drawable.Callback, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.type) {
            0 -> {
                // The parent is redrawn because scaling draws outside the view's own bounds; a
                // detached view has no parent and nothing is redrawn.
                val parent = (this.target as View).parent as View?
                parent?.invalidate()
            }

            1 -> {
                // Lottie drawable: redraw when async updates are enabled, else push the progress to its layer
                val drawable = this.target as y_2
                var asyncUpdates = drawable.N
                // An unset mode counts as AUTOMATIC, so only an explicit ENABLED takes the redraw
                // path.
                if (asyncUpdates == null) {
                    asyncUpdates = com.airbnb.lottie.a_2.AUTOMATIC
                }
                if (asyncUpdates == com.airbnb.lottie.a_2.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.q?.r(drawable.b.c())
                }
            }

            2 -> MaterialMainContainerBackHelper.a(this.target as ClippableRoundedCornerLayout, animator)

            3 -> DrawerLayoutUtils.a(this.target as DrawerLayout, animator)
            else -> {
                // Reading the value as Int fails fast if the animator is not integer-valued.
                val num: Int = animator.animatedValue as Int
                (this.target as ViewFinderView).invalidate()
            }
        }
    }
}
