package ads

import javax.inject.Inject
import javax.inject.Singleton

/** Set when a screen restarts the app after a long time in the background. */
@Singleton
class RestartState @Inject constructor() {
    /**
     * Held only in memory, so it is false again whenever the process starts anew.
     */
    var restartPending = false
}
