package app.viewfinder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.elnetra.featuremain.customview.ViewFinderView

/** Marks the viewfinder's scan line as moving while its animator runs. */
class ScanLineAnimatorListener(private val view: ViewFinderView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.animating = true
    }

    /**
     * Also called after a cancel, so the flag drops when the animator is cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
    }
}
