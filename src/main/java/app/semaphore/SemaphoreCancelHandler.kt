package app.semaphore

import Ob.c_2
import Ob.d_2

/**
 * Cancellation handler that ignores the cause and calls [callback] with `null`.
 */
class SemaphoreCancelHandler(
    private val callback: d_2,
    private val segment: c_2
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // The cause is never forwarded; the callback sees null for every cancellation, including
        // one with a cause.
        callback.a(null)
    }
}
