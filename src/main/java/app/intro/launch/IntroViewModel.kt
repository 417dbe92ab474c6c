/*
 * Intro screen view model, built by injection from remote config and saved state, that dispatches
 * the first-page intro event when initialized.
 */
package app.intro.launch

import androidx.lifecycle.SavedStateHandle
import config.RemoteConfigRepository
import app.result.ScreenViewModel
import app.intro.IntroScreen
import javax.inject.Inject

class IntroViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle
) : ScreenViewModel(remoteConfigRepository, handle) {
    override fun onInitialize() = dispatchEvent(IntroScreen.IntroFirstPage)
}
