/*
 * Invokes its stored suspend lambda exactly once with the given scope, returning its result.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class RetryCollectSuspend(private val delegate: suspend (CoroutineScope) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) = delegate(scope)
}
