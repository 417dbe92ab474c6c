/*
 * Plain collect: action runs for every emitted value, in order.
 */
package app.dialogs2

import kotlinx.coroutines.flow.SharedFlow

suspend inline fun <T> SharedFlow<T>.observeBackgroundEvents(
    crossinline action: (value: T) -> Unit
) {
    collect { action(it) }
}
