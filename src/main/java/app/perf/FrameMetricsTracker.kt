/*
 * Measures each activity's rendering from lifecycle callbacks. On start it records the time and
 * hands the activity to frameSnapshots. On pause it takes the collected per-duration frame counts,
 * leaves an empty array in their place, and reduces slot 0 to totals of all, slow and frozen
 * frames plus slow-frame time, which it logs. On stop it hands the activity back, dropping any
 * exception.
 */
package app.perf

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import f0.k_2
import java.util.WeakHashMap

internal class FrameMetricsTracker(
    private val perfLogger: PerfLogger,
) : Application.ActivityLifecycleCallbacks {
    private val frameSnapshots = k_2()
    /**
     * Weak keys let an activity's entry be collected if a pause never removed it.
     */
    private val startTimes = WeakHashMap<Activity, Long>()

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
        // Empty
    }

    override fun onActivityStarted(activity: Activity) {
        frameSnapshots.a(activity)
        startTimes[activity] = SystemClock.uptimeMillis()
    }

    override fun onActivityResumed(activity: Activity) {
        // Empty
    }

    override fun onActivityPaused(activity: Activity) {
        val aggregator = frameSnapshots.a
        val currentFrameCounts = aggregator.b
        // Takes the collected frame counts and starts a fresh collection.
        aggregator.b = arrayOfNulls<SparseIntArray>(9)

        // Null counts skip everything, including removing the start time.
        if (currentFrameCounts != null) {
            val startTime = startTimes.remove(activity)
            // This is null when no start was recorded, so the metrics then carry no foreground
            // time.
            val foregroundTimeMs = startTime?.let { SystemClock.uptimeMillis() - it }
            val screenName = activity.javaClass.simpleName

            var metrics: RenderingMetrics? = null
            val frameDurations = currentFrameCounts.getOrNull(0)
            if (frameDurations != null && frameDurations.size() != 0) {
                var totalFrames = 0L
                var slowFrames = 0L
                var frozenFrames = 0L
                var totalFreezeTimeMs = 0L
                for (i in 0 until frameDurations.size()) {
                    // Keys are frame durations in milliseconds, values are frame counts.
                    val durationMs = frameDurations.keyAt(i)
                    val count = frameDurations.valueAt(i)
                    // Only durations from 0 to 4999 ms count. For example, 3 frames at 40 ms add 3
                    // to the total and slow counts and 120 ms to freeze time, while 800 ms frames
                    // are also counted as frozen.
                    if (durationMs >= 0 && durationMs < 5000) {
                        if (durationMs > 700) {
                            frozenFrames += count.toLong()
                        }
                        if (durationMs > 16) {
                            slowFrames += count.toLong()
                            totalFreezeTimeMs += (durationMs * count).toLong()
                        }
                        totalFrames += count.toLong()
                    }
                }
                metrics = RenderingMetrics(totalFrames, slowFrames, frozenFrames, totalFreezeTimeMs, foregroundTimeMs)
            }

            // Nothing is logged when slot 0 is missing or empty.
            if (metrics != null) {
                Log.d("PerfSuite", "Frame metrics for [$screenName] are collected: $metrics")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            frameSnapshots.b(activity)
        } catch (e: Exception) {
            // Ignored.
        }
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        // Empty
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Empty
    }

    companion object
}
