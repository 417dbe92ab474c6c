package com.elnetra.featurefirst.introv3

import androidx.lifecycle.SavedStateHandle
import app.intro.IntroScreen
import app.result.ScreenViewModel
import config.RemoteConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The third intro's view model, shared by its pages: opens the first page, as the intro's does. */
@HiltViewModel
class IntroV3ViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle
) : ScreenViewModel(remoteConfigRepository, handle) {
    /**
     * Dispatches the same first event as the language screen's view model.
     */
    override fun onInitialize() = dispatchEvent(IntroScreen.IntroFirstPage)
}
