package ad.state

/**
 * Load event for an ad place; fromCache tells whether the ad came from cache.
 */
class AdLoadedEvent(val adPlaceName: String, val fromCache: Boolean) : SealedBase()
