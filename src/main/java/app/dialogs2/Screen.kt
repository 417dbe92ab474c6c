package app.dialogs2

/** The screens' own name for [ScreenType], which most of them import as app.dialogs2.Screen. */
typealias Screen = ScreenType
