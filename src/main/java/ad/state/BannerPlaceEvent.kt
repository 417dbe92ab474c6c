/*
 * A SealedRoot event pairing a banner place name with an index.
 */
package ad.state

class BannerPlaceEvent(val placeName: String, val index: Int) : SealedRoot()
