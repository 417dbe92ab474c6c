package app.coroutines

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until this producer's channel is closed, then runs [block],
 * also when the wait fails or is cancelled.
 */
suspend fun ProducerScope<*>.produceAwaitClose(block: () -> Unit) {
    // Fails unless the caller runs as this producer's own Job, not inside a child coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        // invokeOnClose accepts one handler per channel, so a second registration throws.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        block()
    }
}
