/*
 * Forwards the given scope to a CounterUpdateCoroutine by invoking it, adding no behavior of its
 * own.
 */
package app.flow

import featuremain.work.CounterUpdateCoroutine
import kotlinx.coroutines.CoroutineScope

class DirectCollectSuspend(private val collector: CounterUpdateCoroutine) {
    suspend operator fun invoke(scope: CoroutineScope) = collector(scope)
}
