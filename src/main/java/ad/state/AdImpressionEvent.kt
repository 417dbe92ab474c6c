/*
 * A SealedBase event holding only the place name of an impression.
 */
package ad.state

class AdImpressionEvent(val adPlaceName: String) : SealedBase()
