package events

/** An event a screen's view model sends to its activity (navigation, notices, ad visibility). */
interface ScreenEvent
