/*
 * Collects through collectLatest, which cancels any still-running handling of an older value.
 */
package app.dialogs2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend inline fun <T> Flow<T>.observeUiEvents(
    crossinline action: (value: T) -> Unit,
) {
    collectLatest { action(it) }
}
