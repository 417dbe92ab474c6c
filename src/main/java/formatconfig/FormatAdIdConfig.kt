package formatconfig

/** The ad unit ids of one format, one per id version. */
class FormatAdId(val adId: String?, val adIdV2: String?, val adIdV3: String?)

/**
 * The ad unit ids remote config gives per ad format; a place without ids of its own uses these
 * (AdConfigMapper). simple0..2 are interstitial, rewarded and rewarded interstitial.
 */
class FormatAdIdConfig(
    val banner: FormatAdId? = null,
    val nativeNoMedia: FormatAdId? = null,
    val nativeMedia: FormatAdId? = null,
    val appOpen: FormatAdId? = null,
    val simple0: FormatAdId? = null,
    val simple1: FormatAdId? = null,
    val simple2: FormatAdId? = null,
) {
    /** No ids. The int is the callers' marker argument. */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this()
}
