/*
 * A SealedStub event carrying only the shown interstitial's place name.
 */
package ad.state

class InterstitialShownEvent(val adPlaceName: String) : SealedStub()
