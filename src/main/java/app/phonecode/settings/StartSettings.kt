package app.phonecode.settings

/** What the language screen does beside the list: preload its bottom ad, hide it. */
class LanguageConfig(@JvmField val launchScopeJob: Boolean, @JvmField val hideBottomAd: Boolean)

/** Whether the language screen goes on to an intro, and which one (2, 3; else the first). */
class IntroSettings(@JvmField val shouldShowIntro: Boolean, @JvmField val introVariant: Int)

/** The first intro: a swipe turns its pages, with no step-3 button and no bottom ad. */
class UiSettings(val introSwipeToNext: Boolean)

/** The main screen's tab the onboarding ends on. */
class HomeSettings(val startTab: Int)

/** The second intro turns its pages by itself after this many seconds. */
class IntroConfig(val autoCloseSeconds: Int)

/**
 * The third intro: the pages (1-3) with a bottom ad, those followed by a full ad page, and whether
 * a full ad page moves on by itself.
 */
class IntroV3Settings(val bottomAdPages: List<Int>, val fullAdPages: List<Int>, val fullAdPageActionEnabled: Boolean)
