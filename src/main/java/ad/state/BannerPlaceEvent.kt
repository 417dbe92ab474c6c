package ad.state

/**
 * Asks for a banner at the given place name and index.
 */
class BannerPlaceEvent(val adPlaceName: String, val index: Int) : SealedRoot()
