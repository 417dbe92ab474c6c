package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the app as Android does, from the manifest's launcher
 * activity, follows it through the screens it opens and saves a PNG of each under target/start/.
 * Where a screen waits for the user, it presses the screen's own forward button (save, next,
 * start) as a user would. A first run (fresh install) is followed, then a later run from the
 * launcher again. Not part of the default test run (its name is no test pattern): run it with
 * `mvn -B test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRunner {

    @Test
    fun start() {
        // Deleted first so shots from an earlier run don't mix with this run's.
        val out = File("target/start").apply { deleteRecursively() }
        val firstRun = follow(File(out, "first-run"))
        // This is the same application as the first run, so what that run stored is still there.
        // That is what makes this a later run.
        val laterRun = follow(File(out, "later-run"))
        println("start: first run ${firstRun.joinToString(" -> ")}")
        println("start: later run ${laterRun.joinToString(" -> ")}")
        println("start: screens saved under ${out.absolutePath}")
    }

    /** Launches the launcher activity and follows each started activity; returns their names. */
    private fun follow(dir: File): List<String> {
        dir.mkdirs()
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        val seen = ArrayList<String>()
        var shot = 0
        // MAX_SCREENS ends a run whose screens start each other in a loop.
        while (intent != null && seen.size < MAX_SCREENS) {
            // An intent with no component ends the run here.
            val className = intent.component?.className ?: break
            val activityClass = try {
                Class.forName(className).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("start: $className is not in the build; the run stops here")
                seen += "$className (not built)"
                break
            }
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            seen += activityClass.simpleName
            settle()
            // Shots are numbered across the run, e.g. 01-Name.png, then 02-Name-1.png after the
            // first press.
            save(activity, File(dir, "%02d-%s.png".format(++shot, activityClass.simpleName)))
            var next = nextStarted(activity)
            var presses = 0
            // A screen that waits for the user: press its forward button, one page at a time.
            while (next == null && presses < MAX_PRESSES && !activity.isFinishing) {
                val button = StartSteps.forwardButton(activity.window.decorView) ?: break
                button.performClick()
                presses++
                settle()
                next = nextStarted(activity)
                // A press that started a screen takes no shot here; that screen gets its own shot
                // on the next pass.
                if (next == null) {
                    save(activity, File(dir, "%02d-%s-%d.png".format(++shot, activityClass.simpleName, presses)))
                }
            }
            intent = next
        }
        return seen
    }

    /**
     * The activity's queue is checked first, then the application's, for starts made from the
     * application context. Each read takes the intent off its queue.
     */
    private fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs the main looper's tasks, the delayed ones (splash waits, animations) included. */
    private fun settle() {
        // Ten steps of 500 ms move the clock on by 5 s.
        repeat(SETTLE_STEPS) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        // A window never laid out has zero size, and createBitmap throws for a zero side, so it is
        // laid out to the screen's pixels.
        if (root.width == 0 || root.height == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${file.path}")
    }

    private companion object {
        const val MAX_SCREENS = 8
        const val MAX_PRESSES = 6
        const val SETTLE_STEPS = 10
    }
}
