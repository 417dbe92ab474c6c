/*
 * A SealedRoot event pairing a loaded AdView with its banner config and an index.
 */
package ad.state

import adconfig.BannerAdConfig
import com.google.android.gms.ads.AdView

class BannerLoadedEvent(
    val bannerView: AdView,
    val bannerPlace: BannerAdConfig,
    val index: Int
) : SealedRoot()
