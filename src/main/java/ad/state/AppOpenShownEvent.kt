/*
 * A SealedStub event carrying only the place name of an app-open ad.
 */
package ad.state

class AppOpenShownEvent(val adPlaceName: String) : SealedStub()
