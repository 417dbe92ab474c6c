/*
 * A SealedRoot event pairing a loaded NativeAd with its native config and an index.
 */
package ad.state

import adconfig.NativeAdConfig
import com.google.android.gms.ads.nativead.NativeAd

class NativeLoadedEvent(
    val nativeAd: NativeAd,
    val nativePlace: NativeAdConfig,
    val index: Int
) : SealedRoot()
