/*
 * Calling the instance forwards the scope to the stored suspend lambda and returns its result.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope

class ChainedCollectSuspend(private val delegate: suspend (CoroutineScope) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) = delegate(scope)
}
