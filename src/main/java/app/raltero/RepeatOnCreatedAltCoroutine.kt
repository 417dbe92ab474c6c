/*
 * Passes each value from the shared flow to the host's alternate-update handler, collecting only
 * while the host is at least CREATED and restarting collection each time it returns there.
 */
package app.raltero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.featurefirst.raltero.LanguageV2Activity
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun repeatOnCreatedAltCoroutine(
    host: LanguageV2Activity,
    updates: SharedFlow<Any?>,
) {
    host.repeatOnLifecycle(Lifecycle.State.CREATED) {
        updates.collect {
            host.handleAlternateUpdate(it)
        }
    }
}
