package app.dialogs2

/** The name the history filter sheet gives the fragment-arguments delegate. */
internal typealias FragmentArgument = SubPlaceLevelHolder
