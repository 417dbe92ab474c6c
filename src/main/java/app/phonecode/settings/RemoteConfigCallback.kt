package app.phonecode.settings

import Z0.H_2
import Z0.J_2
import android.widget.Toast
import kotlinx.coroutines.launch
import utils.TimeUtils

/**
 * Dispatches on kind: 0 handles the fetch result, 1 runs a no-arg function, 2 stores into H_2,
 * others forward to J_2.
 */
class RemoteConfigCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                value as Boolean
                val remoteConfigState = target as RemoteConfigState
                val context = remoteConfigState.context
                if (TimeUtils.isDebugMode(context)) {
                    Toast.makeText(context, "fetch RemoteConfig Successfully!", 0).show()
                }
                val fetched = remoteConfigState.fetched
                val scope = remoteConfigState.scopeHolder
                if (fetched) {
                    // fetched already true means the timeout task ran first, so this takes the
                    // later-result variant.
                    scope.launch(block = RemoteConfigFetch(remoteConfigState, false, true, null))
                } else {
                    scope.launch(block = RemoteConfigFetch(remoteConfigState, true, true, null))
                }
                // Set after launching so the timeout task sees it and skips its fallback fetch.
                remoteConfigState.fetched = true
                return Unit
            }
            1 -> return (target as Function0<*>).invoke()
            2 -> {
                (target as H_2).g = value as i1.d_2
                return Unit
            }
            else -> return (target as J_2).f(value as Z0.b_2)
        }
    }
}
