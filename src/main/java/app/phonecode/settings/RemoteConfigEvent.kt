package app.phonecode.settings

/** What RemoteConfigState.events tells its collectors. */
sealed interface RemoteConfigEvent {
    /** The fetch has answered, or timed out, and the values are in. */
    data object Completed : RemoteConfigEvent
}
