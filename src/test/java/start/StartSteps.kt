package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps of the runs from the launcher (StartRunner and the start tests). */
object StartSteps {
    /** The ids of the start screens' forward buttons: language save, intro next and start. */
    val FORWARD_IDS = setOf("btn_save", "iv_step_finish", "iv_step_finish_step3", "tv_next", "tv_start")

    /** Runs the main looper's tasks, the delayed ones (splash waits, animations) included. */
    fun settle(steps: Int = 10) = repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    /** Settles until [done] holds (work handed to other threads: remote config's ad places, the database). */
    fun settleUntil(done: () -> Boolean) {
        // Wall-clock deadline of 30 s. When it passes, this returns without error, so callers test
        // done again.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // idleFor moves only the looper's clock; the sleep gives other threads real time.
            Thread.sleep(20)
        }
    }

    /**
     * !! throws when the manifest names no launcher activity.
     */
    fun launcher(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

    /** Starts the activity [intent] names, as Android does. */
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * From [activity] on, presses each screen's forward button as a user would until a screen
     * starts the activity named [until]; returns the names of the screens passed and that intent.
     */
    fun follow(activity: Activity, until: String): Pair<List<String>, Intent> {
        val seen = arrayListOf(activity.javaClass.simpleName)
        var current = activity
        while (true) {
            settle()
            var next = nextStarted(current)
            // There is no press limit here: this ends when a screen starts another, or fails when
            // a screen has no forward button.
            while (next == null) {
                val button = forwardButton(current.window.decorView) ?: error("${seen.last()} shows no forward button")
                button.performClick()
                settle()
                next = nextStarted(current)
            }
            // until is a fully qualified class name.
            if (next.component!!.className == until) return seen to next
            current = start(next)
            seen += current.javaClass.simpleName
        }
    }

    /** The first shown, clickable view whose id names a forward action. */
    fun forwardButton(view: View): View? {
        // A hidden view hides its whole subtree, so nothing in it counts.
        if (view.visibility != View.VISIBLE) return null
        if (view.isClickable && view.id != View.NO_ID) {
            // Ids with no resource entry, such as generated ones, throw NotFoundException and
            // count as no match.
            val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
            if (name in FORWARD_IDS) return view
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                // Depth first in child order: the first match wins.
                forwardButton(view.getChildAt(index))?.let { return it }
            }
        }
        return null
    }

    /** The texts the shown text views read. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
