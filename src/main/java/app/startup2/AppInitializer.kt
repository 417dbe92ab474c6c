package app.startup2

import android.content.Context
import app.builder.AdsHelper
import app.coroutines.AppDispatchers
import app.coroutines.CoroutineLauncher
import app.preferences.AppPreferences
import app.utils.TaskRunner
import app.vibrate.VibrateHelper
import javax.inject.Inject

class AppInitializer @Inject constructor(
    val context: Context,
    appPreferences: AppPreferences,
    @Suppress("UNUSED_PARAMETER")
    vibrateHelper: VibrateHelper
) {
    init {
        // The first-time flag is cleared inside the TaskRunner task, so any later construction
        // finds it already false.
        CoroutineLauncher.createScope(CoroutineLauncher.newJob() + AppDispatchers.background)
        TaskRunner.execute {
            if (appPreferences.firstTime) {
                appPreferences.putFirstTime(false)
            }
        }
    }
}
