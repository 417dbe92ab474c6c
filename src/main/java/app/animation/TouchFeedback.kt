package app.animation

import android.view.View

/**
 * Creates a PressScaleAnimator for a view and installs its ScaleTouchListener on that view.
 */
object TouchFeedback {
    fun attach(view: View): PressScaleAnimator {
        val scaler = PressScaleAnimator(view)
        scaler.viewRef.get()?.let {
            it.setOnTouchListener(ScaleTouchListener(scaler))
        }
        return scaler
    }
}
