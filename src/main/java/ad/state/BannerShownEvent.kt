/*
 * A SealedRoot.SealedChild event pairing a banner config with an index.
 */
package ad.state

import adconfig.BannerAdConfig

class BannerShownEvent(
    val bannerPlace: BannerAdConfig,
    val index: Int
) : SealedRoot.SealedChild()
