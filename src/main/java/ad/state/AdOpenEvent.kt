/*
 * A SealedBase event carrying only the opened ad's place name.
 */
package ad.state

class AdOpenEvent(val adPlaceName: String) : SealedBase()
