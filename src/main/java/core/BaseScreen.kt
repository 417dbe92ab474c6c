package core

/** The main activity's name for a screen: the app's screen base, BaseScreenFragment. */
typealias BaseScreen = app.dialogs2.BaseScreenFragment
