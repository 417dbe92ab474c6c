/*
 * A coroutine scope that can be closed as an AutoCloseable. Closing it cancels the context's Job,
 * if there is one.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CoroutineScopeCloser(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
