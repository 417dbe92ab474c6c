package app.flow

import app.search.ViewFinderEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The viewfinder's state as the camera screen reads it: its latest event. */
interface ViewFinderState {
    val events: StateFlow<ViewFinderEvent>
}

/** Keeps the viewfinder's latest event; the view dispatches, the screen collects. */
class ViewFinderStateHolder(initial: ViewFinderEvent) {
    val events = MutableStateFlow(initial)

    fun dispatch(event: ViewFinderEvent) {
        // StateFlow keeps only the latest value and drops one equal to the current, so repeating
        // an event emits nothing.
        events.value = event
    }
}

class ViewFinderStateImpl(holder: ViewFinderStateHolder) : ViewFinderState {
    override val events: StateFlow<ViewFinderEvent> = holder.events
}

fun createStateHolder(initial: ViewFinderEvent): ViewFinderStateHolder = ViewFinderStateHolder(initial)
