package ad.state

import ad.config.BannerAdConfig
import com.google.android.gms.ads.AdView

/**
 * Carries a loaded AdView together with its config and index.
 */
class BannerLoadedEvent(
    val bannerAd: AdView,
    val bannerAdPlace: BannerAdConfig,
    val index: Int
) : SealedRoot()
