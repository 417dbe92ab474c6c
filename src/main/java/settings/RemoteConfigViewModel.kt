package settings

import androidx.lifecycle.W_2
import app.result.ScreenViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import remoteconfig.RemoteConfigRepository
import app.intro.IntroScreen
import javax.inject.Inject

@HiltViewModel
class RemoteConfigViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: W_2,
) : ScreenViewModel(remoteConfigRepository, handle) {

    /**
     * Always dispatches IntroScreen.IntroFirstPage on initialisation; the repository and handle
     * only go to ScreenViewModel.
     */
    override fun onInitialize() {
        dispatchEvent(IntroScreen.IntroFirstPage)
    }
}
