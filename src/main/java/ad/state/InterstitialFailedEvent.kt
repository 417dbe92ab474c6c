/*
 * A SealedStub event holding an interstitial place name and a retry flag.
 */
package ad.state

class InterstitialFailedEvent(val adPlaceName: String, val canRetry: Boolean) : SealedStub()
