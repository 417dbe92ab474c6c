package app.intro

import events.ScreenEvent

/** The events of the start screens (intro, language) that BaseCommonActivity's activities handle. */
sealed class IntroScreen : ScreenEvent {
    /** Opens the first page; the start view models send it on initialisation. */
    object IntroFirstPage : IntroScreen()
}
