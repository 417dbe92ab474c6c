package app.phonecode.settings

/** The app-wide values of remote config (RemoteConfigState.config()). */
data class AppConfig(
    val enableHandleCrash: Boolean,
    val endSessionAfterBackground: Boolean,
    val useRestart: Boolean,
    /** Milliseconds in the background after which the app restarts. */
    val restartAfter: Long,
    val showAdOnStop: Boolean,
    val edgeToEdgeEnabled: Boolean,
    /** Result screens: their action buttons take the rounded stroke background. */
    val useStrokeButtons: Boolean,
    /** Result screens: a bottom sheet or a full screen (config.ResultScreen keys). */
    val resultScreenType: String,
)
