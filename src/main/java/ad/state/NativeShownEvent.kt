package ad.state

import ad.config.NativeAdConfig

/**
 * Native ad shown at an index; this is a SealedRoot.SealedChild subclass.
 */
class NativeShownEvent(
    val nativeAdPlace: NativeAdConfig,
    val index: Int
) : SealedRoot.SealedChild()
