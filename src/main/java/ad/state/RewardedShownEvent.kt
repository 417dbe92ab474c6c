/*
 * A SealedStub event carrying only the shown rewarded ad's place name.
 */
package ad.state

class RewardedShownEvent(val adPlaceName: String) : SealedStub()
