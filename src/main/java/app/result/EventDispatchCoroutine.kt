/*
 * Records the event as lastEvent, then emits it to eventState. If nothing is collecting, the
 * emission is dropped.
 */
package app.result

import events.ScreenEvent

suspend fun eventDispatchCoroutine(viewModel: ScreenViewModel, event: ScreenEvent) {
    viewModel.lastEvent = event
    viewModel.eventState.emit(event)
}
