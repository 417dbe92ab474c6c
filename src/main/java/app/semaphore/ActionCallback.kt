package app.semaphore

import android.view.View

// Shared single-argument callback; [kind] selects which handler runs on [target].
class ActionCallback(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    /**
     * Each instance runs one fixed branch chosen by kind; any kind other than 0 or 1 takes the
     * last branch.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                (target as Ob.i_2).d()
            }

            1 -> {
                val decorView = arg as View
                c5.b_2.j(decorView, B0.b_2(1, decorView, target as i2.a_2))
            }

            else -> {
                // A null cause skips the error report, but the path is still removed below.
                val cause = arg as Throwable?
                val store = target as z0.H_2
                if (cause != null) {
                    store.g.l(null, z0.i_2(cause))
                }
                // Drop the store's file path from the shared set, under its lock.
                synchronized(z0.H_2.l) {
                    z0.H_2.k.remove(store.c().absolutePath)
                }
            }
        }
    }
}
