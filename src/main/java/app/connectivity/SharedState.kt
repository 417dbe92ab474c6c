/*
 * Packs several unrelated roles into one holder of three untyped fields and a flag, each role set
 * up by its own constructor and used by its own methods: per-table counts under a lock, event
 * reports chained onto a Task, per-track entries for a group, a guarded registry build, a
 * spatializer listener, and network state for ConnectivityMonitor. Methods cast the fields to
 * their role's types, so calling one on an instance from another constructor throws
 * ClassCastException. flag is each role's switch: a sticky change marker, a report enable, a
 * recursion guard, the immersive-level test, or whether a network was active.
 */
package app.connectivity

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Trace
import com.google.android.gms.internal.ads.A10
import com.google.android.gms.internal.ads.GB
import com.google.android.gms.internal.ads.LJ
import com.google.android.gms.internal.ads.NJ
import com.google.android.gms.internal.ads.PJ
import com.google.android.gms.internal.ads.a5_2
import com.google.android.gms.internal.ads.bm
import com.google.android.gms.internal.ads.e5_2
import com.google.android.gms.internal.ads.gJ
import com.google.android.gms.internal.ads.l10
import com.google.android.gms.internal.ads.m6_2
import com.google.android.gms.internal.ads.n10
import com.google.android.gms.internal.ads.o4_2
import com.google.android.gms.internal.ads.pe
import com.google.android.gms.internal.ads.qK
import com.google.android.gms.internal.ads.r10
import com.google.android.gms.internal.ads.r4_2
import com.google.android.gms.internal.ads.s10
import com.google.android.gms.internal.ads.v10
import com.google.android.gms.internal.ads.y7_2
import com.google.android.gms.internal.ads.zzaqd
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import glidemodule.RegistryModule
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ExecutorService
import java.util.concurrent.locks.ReentrantLock
import memo.MemoizingSupplier
import resultDialog.ReportContinuation
import supplier.LazySupplier
import tracing.TraceSections

/**
 * Holder shared by several unrelated helpers; what the fields hold depends on the
 * constructor that built the instance.
 */
class SharedState : LazySupplier<Any?>, v10 {
    @JvmField
    val primary: Any?
    @JvmField
    val secondary: Any?
    @JvmField
    val extra: Any?
    @JvmField
    var flag: Boolean = false

    constructor(context: Context, executor: ExecutorService, task: Task<*>, enabled: Boolean) {
        this.primary = context
        this.secondary = executor
        this.extra = task
        this.flag = enabled
    }

    /**
     * Increments each id's count under the lock and returns true if any count went from 0 to 1,
     * also setting flag, which nothing here clears. Example: counts [0, 2] with ids [0, 1] become
     * [1, 3] and return true. A repeated id is counted twice, and only its step from 0 reports. An
     * id outside 0 until tableCount throws, and finally still releases the lock.
     */
    fun onAdded(tableIds: IntArray): Boolean {
        val lock = primary as ReentrantLock
        lock.lock()
        var changed: Boolean
        try {
            changed = false
            for (tableId in tableIds) {
                val counts = secondary as LongArray
                val previous = counts[tableId]
                counts[tableId] = previous + 1
                if (previous == 0L) {
                    changed = true
                    flag = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    /**
     * Mirrors onAdded but decrements and reports a change when a count goes from 1 to 0, so counts
     * [1, 3] with ids [0, 1] become [0, 2] and return true.
     */
    fun onRemoved(tableIds: IntArray): Boolean {
        val lock = primary as ReentrantLock
        lock.lock()
        var changed: Boolean
        try {
            changed = false
            for (tableId in tableIds) {
                val counts = secondary as LongArray
                val previous = counts[tableId]
                counts[tableId] = previous - 1
                if (previous == 1L) {
                    changed = true
                    flag = true
                }
            }
        } finally {
            lock.unlock()
        }
        return changed
    }

    /**
     * Adds one n10 entry per track index from 0 until group.a, each with that index's support
     * value, flag, and the one shared selector; support must hold at least group.a values or the
     * indexing throws.
     */
    override fun c(groupIndex: Int, group: pe, support: IntArray): qK {
        val tracks = secondary as r10
        val selector = l10(primary as A10, tracks)
        val mappedIndex = (extra as IntArray)[groupIndex]
        val emptyList: NJ = PJ.b
        val builder = LJ()
        var index = 0
        while (index < group.a) {
            builder.c(n10(groupIndex, group, index, tracks, support[index], flag, selector))
            index++
        }
        return builder.f()
    }

    /**
     * This and report below pass nulls for the missing arguments and drop the Task that
     * reportEvent returns.
     */
    fun reportException(eventType: Int, latency: Long, exception: Exception?) {
        reportEvent(eventType, latency, exception, null, null)
    }

    fun report(eventType: Int, latency: Long) {
        reportEvent(eventType, latency, null, null, null)
    }

    /**
     * When flag is false, no report is built and the result only says whether the creating task
     * succeeded. Otherwise the builder gets the package name, latency, current reportMode and,
     * when present, the exception's trace and class name, the label, and the details.
     * ReportContinuation then runs on the executor once the task completes.
     */
    fun reportEvent(eventType: Int, latency: Long, exception: Exception?, details: String?, label: String?): Task<*> {
        @Suppress("UNCHECKED_CAST")
        val task = extra as Task<Any?>
        if (!this.flag) {
            return task.continueWith(secondary as ExecutorService) { it.isSuccessful }
        }
        val context = this.primary as Context
        val builder: a5_2 = e5_2.z()
        builder.h(context.packageName)
        builder.l(latency)
        builder.n(reportMode)
        if (exception != null) {
            // reading the field makes sure its class is initialized
            gJ.a
            // Printing the stack trace into a StringWriter captures the full trace as text.
            val writer = StringWriter()
            exception.printStackTrace(PrintWriter(writer))
            builder.m(writer.toString())
            builder.k(exception.javaClass.name)
        }
        if (label != null) {
            builder.i(label)
        }
        if (details != null) {
            builder.j(details)
        }
        return task.continueWith(secondary as ExecutorService, ReportContinuation(builder, eventType, 10))
    }

    /**
     * flag guards against reentry: it is set before the build and reset in finally, so a nested
     * get during the build throws, while an exception from the build does not leave the guard
     * stuck. The trace section opened before the try is closed in the same finally.
     */
    override fun get(): Any? {
        if (flag) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        TraceSections.beginSection("Glide registry")
        flag = true
        try {
            @Suppress("UNCHECKED_CAST")
            return com.bumptech.glide.j_2.a(
                primary as com.bumptech.glide.d_2,
                secondary as List<Nothing>,
                extra as RegistryModule
            )
        } finally {
            flag = false
            Trace.endSection()
        }
    }

    constructor(payload: zzaqd) {
        flag = false
        primary = null
        secondary = null
        this.extra = payload
    }

    /**
     * flag is passed to each entry that c builds, and the renderer together with the tracks forms
     * c's selector.
     */
    constructor(renderer: A10, tracks: r10, enabled: Boolean, indices: IntArray) {
        this.primary = renderer
        this.secondary = tracks
        this.flag = enabled
        this.extra = indices
    }

    constructor(value: Any?, handle: o4_2) {
        flag = false
        this.primary = value
        this.secondary = handle
        extra = null
    }

    /**
     * With no context, no AudioManager from bm.G, or GB.e(context) true, every field is null and
     * flag is false. Otherwise flag is true when the immersive level is not 0, and the listener is
     * registered with a Handler on the calling thread's looper. Looper.myLooper() is null on a
     * thread without a looper, and the !! then throws.
     */
    constructor(context: Context?, listenerTarget: A10) {
        val manager: AudioManager?
        if (context == null) {
            manager = null
        } else {
            manager = bm.G(context)
        }
        if (manager != null && !GB.e(context)) {
            val spatializer = manager.spatializer
            primary = spatializer
            this.flag = spatializer.immersiveAudioLevel != 0
            val listener = s10(listenerTarget)
            extra = listener
            val looper = Looper.myLooper()
            bm.B(looper)
            val handler = Handler(looper!!)
            secondary = handler
            spatializer.addOnSpatializerStateChangedListener(r4_2(1, handler), listener)
        } else {
            primary = null
            this.flag = false
            secondary = null
            extra = null
        }
    }

    /**
     * flag keeps its false default, so the first get proceeds.
     */
    constructor(glide: com.bumptech.glide.d_2, modules: List<*>, module: RegistryModule?) {
        this.primary = glide
        this.secondary = modules
        this.extra = module
    }

    /**
     * extra is the callback that ConnectivityMonitor.maybeRegister registers, and that method also
     * sets flag to whether a network was active.
     */
    constructor(connectivityManager: MemoizingSupplier, listener: NetworkChangeListener) {
        extra = NetworkCallbackListener(this, 0)
        this.secondary = connectivityManager
        this.primary = listener
    }

    /**
     * Every table starts at count 0, so the first onAdded for an id reports a change.
     */
    constructor(tableCount: Int) {
        primary = ReentrantLock()
        secondary = LongArray(tableCount)
        extra = BooleanArray(tableCount)
    }

    companion object {
        /**
         * Read by every reportEvent that builds a report; volatile so that a change made on one
         * thread is seen by later reports on other threads.
         */
        @Volatile
        @JvmField
        var reportMode: Int = 1

        /**
         * Hands the task's source to one of two runnables depending on enabled. The returned
         * instance keeps the same enabled value, which decides whether reportEvent builds reports.
         */
        @JvmStatic
        fun create(context: Context, executor: ExecutorService, enabled: Boolean): SharedState {
            val source = TaskCompletionSource<Any?>()
            if (enabled) {
                executor.execute(y7_2(21, context, source, false))
            } else {
                executor.execute(m6_2(source, 25))
            }
            return SharedState(context, executor, source.task, enabled)
        }
    }
}
