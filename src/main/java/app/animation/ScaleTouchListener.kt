/*
 * Shrinks a clickable view to 0.97 when it is pressed. It animates the view back to its original
 * scale on release, on cancel, or once the finger leaves the area the view occupied at touch-down.
 */
package app.animation

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class ScaleTouchListener(private val owner: PressScaleAnimator) : View.OnTouchListener {
    var pressed = false
    var startRect: Rect? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Non-clickable views get no animation, and their events pass through untouched.
        if (!v.isClickable) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = false
                // Bounds in parent coordinates at the moment of the press, kept for the move
                // checks.
                startRect = Rect(v.left, v.top, v.right, v.bottom)
                PressScaleAnimator.animateScale(this.owner, v, 0.97f, 2.0f, 50L, this.owner.interpolator)
            }
            // Action 1 is ACTION_UP.
            MotionEvent.ACTION_CANCEL, 1 -> {
                PressScaleAnimator.animateScale(this.owner, v, this.owner.originalScale, 0.0f, 125L, this.owner.pressInterpolator)
            }
            // Action 2 is ACTION_MOVE.
            2 -> {
                // Restore the scale once the finger leaves the view's bounds
                val rect = this.startRect
                // Adding left and top converts the view-local touch to parent coordinates. For
                // example, with left 100, right 300 and x 250, the point is 350, which falls
                // outside, so the view restores. The pressed flag makes this happen at most once
                // per gesture.
                if (rect != null && !pressed && !rect.contains(v.left + event.x.toInt(), v.top + event.y.toInt())) {
                    pressed = true
                    PressScaleAnimator.animateScale(this.owner, v, this.owner.originalScale, 0.0f, 125L, this.owner.pressInterpolator)
                }
            }
        }
        // Returning false lets the view's own touch handling, and so its click listener, still
        // receive every event.
        return false
    }
}
