/*
 * Emits RemoteConfigEvent.Completed on the repository's events flow once per invocation.
 */
package app.phonecode.settings

import kotlinx.coroutines.CoroutineScope

class RemoteConfigFlowCollector(private val repository: RemoteConfigState) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val events = this.repository.events
        events.emit(RemoteConfigEvent.Completed)
    }
}
