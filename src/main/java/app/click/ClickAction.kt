package app.click

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on a click, and drops the clicks that follow it within [intervalSeconds], so a
 * double tap opens one screen, not two.
 */
class ClickAction(private val intervalSeconds: Int, private val action: () -> Any?) : View.OnClickListener {

    private var lastClickAt: Long? = null

    override fun onClick(v: View?) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not open or close the
        // window.
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        // The first click always runs. With intervalSeconds 1, a click 500 ms later is dropped and
        // one 1000 ms later runs. Dropped clicks do not move lastClickAt.
        if (last != null && now - last < intervalSeconds * 1000L) return
        lastClickAt = now
        action()
    }
}
