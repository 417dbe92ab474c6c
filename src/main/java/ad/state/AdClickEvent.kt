/*
 * A SealedBase event holding a single field: the clicked ad's place name.
 */
package ad.state

class AdClickEvent(val adPlaceName: String) : SealedBase()
