/*
 * Callback object for the remote-config fetch.
 */
package app.phonecode.settings

import android.widget.Toast
import kotlinx.coroutines.launch
import utils.TimeUtils

/**
 * Dispatches on kind: 0 handles the fetch result, the others run a no-arg function.
 */
class RemoteConfigCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the result isn't a Boolean; the value isn't
                // otherwise read.
                value as Boolean
                val remoteConfigState = target as RemoteConfigState
                val context = remoteConfigState.context
                if (TimeUtils.isDebugMode(context)) {
                    Toast.makeText(context, "fetch RemoteConfig Successfully!", 0).show()
                }
                val fetched = remoteConfigState.fetched
                val scope = remoteConfigState.scopeHolder
                // Before the first completion, fetched is false and RemoteConfigFetch gets (true,
                // true). Once the timeout task or an earlier call has set the flag, it gets
                // (false, true).
                if (fetched) {
                    scope.launch(block = RemoteConfigFetch(remoteConfigState, false, true, null))
                } else {
                    scope.launch(block = RemoteConfigFetch(remoteConfigState, true, true, null))
                }
                // Setting the flag here makes RemoteConfigTimeoutTask skip its fallback fetch if
                // it wakes later.
                remoteConfigState.fetched = true
                return Unit
            }
            else -> return (target as Function0<*>).invoke()
        }
    }
}
