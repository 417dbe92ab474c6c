package settings

/** The main activity's names for the settings screen and its help and feedback screen. */
typealias SettingsFragment = SettingFragment

/**
 * Aliases add no new type: the main activity's names resolve to these classes.
 */
typealias SettingsDetailFragment = SettingHelpFragment
