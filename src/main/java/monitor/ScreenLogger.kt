package monitor

import android.util.Log

/** Writes the screens' lifecycle to the log under one tag. */
object ScreenLogger {
    private const val TAG = "FragmentScreen"

    fun log(message: String) {
        // Info level under one tag: filter the log by FragmentScreen to follow the screens.
        Log.i(TAG, message)
    }
}
