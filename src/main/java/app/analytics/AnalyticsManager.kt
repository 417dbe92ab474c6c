package app.analytics

/**
 * What the screens log; AnalyticsTracker sends it to Firebase Analytics.
 */
interface AnalyticsManager {
    fun logEvent(eventName: String, params: Map<String, Any?>)

    /** Logs that the screen with this route is shown. */
    fun trackBundle(screenName: String)
}

/**
 * With no parameters the event is logged with an empty map.
 */
fun AnalyticsManager.logEvent(eventName: String) = logEvent(eventName, emptyMap())

/**
 * The same logEvent for callers that name it through a holder object.
 */
object EventLogger {
    // JvmStatic so Java calls it as EventLogger.logEvent.
    @JvmStatic
    fun logEvent(manager: AnalyticsManager, eventName: String) = manager.logEvent(eventName)
}
