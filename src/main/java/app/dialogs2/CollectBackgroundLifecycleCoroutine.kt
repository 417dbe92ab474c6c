/*
 * Collects a SharedFlow via observeBackgroundEvents whenever the view lifecycle reaches
 * lifecycleState, cancelling below it; needs the fragment's view to exist.
 */
package app.dialogs2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow

suspend inline fun <T> Fragment.collectBackgroundLifecycle(
    lifecycleState: Lifecycle.State,
    flow: SharedFlow<T>,
    crossinline action: (value: T) -> Unit
) {
    viewLifecycleOwner.repeatOnLifecycle(lifecycleState) {
        flow.observeBackgroundEvents { action(it) }
    }
}
