/*
 * Wraps a counter in ClickAction(1) on a plain View and taps it three times: the second, immediate
 * tap is dropped, and after the main looper's clock advances 1000 ms the third tap runs.
 */
package app.click

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickActionTest {

    @Test
    fun aSecondTapWithinTheIntervalIsDroppedAndALaterOneRuns() {
        var opened = 0
        val button = View(RuntimeEnvironment.getApplication())
        button.setOnClickListener(ClickAction(1) { opened++ })

        button.performClick()
        button.performClick()
        assertEquals(1, opened)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        button.performClick()
        assertEquals(2, opened)
    }
}
