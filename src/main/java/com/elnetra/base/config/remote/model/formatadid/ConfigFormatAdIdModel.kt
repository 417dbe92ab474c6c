package com.elnetra.base.config.remote.model.formatadid

/** The ad unit ids of one format as remote config gives them. */
class AdIdModel(val adId: String? = null, val adIdV2: String? = null, val adIdV3: String? = null)

/**
 * Remote config "format_ad_id": the ids of each ad format (banner, native without and with media,
 * app open, interstitial, rewarded, rewarded interstitial), mapped into formatconfig.FormatAdIdConfig.
 */
class ConfigFormatAdIdModel(
    val b: AdIdModel? = null,
    val ns: AdIdModel? = null,
    val nmf: AdIdModel? = null,
    val o: AdIdModel? = null,
    val i: AdIdModel? = null,
    val r: AdIdModel? = null,
    val ri: AdIdModel? = null,
)
