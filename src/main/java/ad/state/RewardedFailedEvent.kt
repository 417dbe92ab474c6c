/*
 * A SealedStub event carrying only the failed rewarded ad's place name.
 */
package ad.state

class RewardedFailedEvent(val adPlaceName: String) : SealedStub()
