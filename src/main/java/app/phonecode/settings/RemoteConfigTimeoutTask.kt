/*
 * Fallback for a slow remote-config fetch. After ten seconds it checks the shared fetched flag. If
 * the success callback hasn't set it, the task logs a timeout event and launches RemoteConfigFetch
 * with (true, false). It then sets the flag, so a late success launches RemoteConfigFetch with
 * (false, true).
 */
package app.phonecode.settings

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.EventLogger
import utils.TimeUtils

class RemoteConfigTimeoutTask(private val repository: RemoteConfigState) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // 10000 ms, which is ten seconds after launch.
        delay(10000L)
        val state = this.repository
        if (!state.fetched) {
            EventLogger.logEvent(state.remoteConfig, "remote_config_fetch_timeout")
            val context = state.context
            if (TimeUtils.isDebugMode(context)) {
                Toast.makeText(context, "fetch RemoteConfig Timeout!", 0).show()
            }
            Log.e("RemoteConfigRepository", "fetch complete timeout")
            val scopeHolder = state.scopeHolder
            val job = RemoteConfigFetch(state, true, false, null)
            scopeHolder.launch(block = job)
        }
        // Set in both cases, so the flag is true after this task finishes even when no fetch has
        // succeeded.
        state.fetched = true
    }
}
