package ad.state

import ad.config.BannerAdConfig

/**
 * Banner shown at an index; this is a SealedRoot.SealedChild subclass.
 */
class BannerShownEvent(
    val bannerAdPlace: BannerAdConfig,
    val index: Int
) : SealedRoot.SealedChild()
