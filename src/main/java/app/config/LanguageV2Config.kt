package app.config

/** The second language screen shows its animated hint after this many seconds. */
class LanguageV2Config(val autoTransitionDelaySeconds: Int)
