/*
 * Collects a Flow via observeUiEvents whenever the view lifecycle reaches lifecycleState,
 * cancelling below it; suspends until that lifecycle is destroyed.
 */
package app.dialogs2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> Fragment.collectViewLifecycle(
    lifecycleState: Lifecycle.State,
    flow: Flow<T>,
    crossinline action: (value: T) -> Unit,
) {
    viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
        flow.observeUiEvents { action(it) }
    }
}
