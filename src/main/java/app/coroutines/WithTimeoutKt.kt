package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T {
    // A positive timeout waits at least one millisecond; zero or less times out at once
    val timeMillis = if (timeout > Duration.ZERO) timeout.inWholeMilliseconds.coerceAtLeast(1L) else 0L
    // A positive 0.5 ms timeout has 0 whole milliseconds, so the floor above turns it into 1 ms
    // instead of an instant timeout.
    return kotlinx.coroutines.withTimeout(timeMillis, block)
}
