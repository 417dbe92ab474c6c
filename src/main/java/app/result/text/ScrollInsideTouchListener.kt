package app.result.text

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a scrollable text field inside a scrolling screen scroll itself: while a finger is on it,
 * its parents don't take the touch.
 */
class ScrollInsideTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        // Parents may intercept again once the finger lifts or the gesture is cancelled. Every
        // other action keeps them out.
        view.parent?.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL)
        // Returning false leaves the view to scroll and click as usual.
        return false
    }
}
