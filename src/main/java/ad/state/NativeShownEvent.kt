/*
 * A SealedRoot.SealedChild event pairing a native config with an index.
 */
package ad.state

import adconfig.NativeAdConfig

class NativeShownEvent(
    val nativePlace: NativeAdConfig,
    val index: Int
) : SealedRoot.SealedChild()
