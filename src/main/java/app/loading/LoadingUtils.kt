/*
 * Adds a translucent full-screen overlay with a centred spinner to the activity's content view and
 * removes it again, finding it by a fixed tag; the extension functions let callers write
 * activity.showLoading().
 */
package app.loading

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A progress overlay over the whole activity, which takes the touches while it shows. */
object LoadingUtils {

    private const val TAG = "loading_overlay"

    @JvmStatic
    fun showLoading(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // A second call while shown returns here, so overlays never stack.
        if (content.findViewWithTag<View>(TAG) != null) return
        val overlay = FrameLayout(activity).apply {
            tag = TAG
            // Being clickable, the overlay consumes touches, so the views beneath can't be
            // pressed.
            isClickable = true
            // ARGB black with alpha 0x66, about 40 percent opaque.
            setBackgroundColor(0x66000000)
            addView(ProgressBar(activity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @JvmStatic
    fun hideLoading(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Looked up by the same tag; with no overlay shown, nothing happens.
        content.findViewWithTag<View>(TAG)?.let { content.removeView(it) }
    }
}

fun Activity.showLoading() = LoadingUtils.showLoading(this)

fun Activity.hideLoading() = LoadingUtils.hideLoading(this)
