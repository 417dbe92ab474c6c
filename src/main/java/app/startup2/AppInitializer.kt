package app.startup2

import android.content.Context
import app.preferences.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.vibrate.VibrateHelper
import javax.inject.Inject

class AppInitializer @Inject constructor(
    val context: Context,
    appPreferences: AppPreferences,
    @Suppress("UNUSED_PARAMETER")
    vibrateHelper: VibrateHelper
) {
    init {
        // The first-time flag is cleared inside the background coroutine, so any later construction
        // finds it already false.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            if (appPreferences.firstTime) {
                appPreferences.putFirstTime(false)
            }
        }
    }
}
