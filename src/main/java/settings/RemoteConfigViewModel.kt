/*
 * A Hilt-injected screen view model that passes the repository and saved state to ScreenViewModel
 * and dispatches the first intro page event when onInitialize runs.
 */
package settings

import androidx.lifecycle.SavedStateHandle
import app.result.ScreenViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import config.RemoteConfigRepository
import app.intro.IntroScreen
import javax.inject.Inject

@HiltViewModel
class RemoteConfigViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle,
) : ScreenViewModel(remoteConfigRepository, handle) {

    override fun onInitialize() {
        dispatchEvent(IntroScreen.IntroFirstPage)
    }
}
