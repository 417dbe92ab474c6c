/*
 * Passes each value from the shared flow to the host's primary-update handler, collecting only
 * while the host is at least CREATED and restarting collection on each return.
 */
package app.raltero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elnetra.featurefirst.raltero.LanguageV2Activity
import kotlinx.coroutines.flow.SharedFlow

internal suspend fun repeatOnCreatedCoroutine(
    host: LanguageV2Activity,
    updates: SharedFlow<Any?>,
) {
    host.repeatOnLifecycle(Lifecycle.State.CREATED) {
        updates.collect {
            host.handlePrimaryUpdate(it)
        }
    }
}
