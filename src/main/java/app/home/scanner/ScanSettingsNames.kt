package app.home.scanner

// The names ScanSettingsFragment gives its listeners
typealias SeekBarListener = SeekBarChangeListener
/**
 * This adds no type: a SettingsItemListener is a SeekBarStepListener wherever it is passed.
 */
typealias SettingsItemListener = SeekBarStepListener
typealias SettingsClickListener = NavigationAction
