package adconfig

/** The ad format a place shows, read from the remote "ad_type" string. */
enum class AdFormat(val key: String) {
    /**
     * Each key is matched against the remote string after lowercasing.
     */
    Simple0("interstitial"),
    Simple1("rewarded"),
    Simple2("rewarded_interstitial"),
    Native("native"),
    Banner("banner"),
    AppOpen("app_open"),
    None("");

    companion object {
        /**
         * The input is lowercased, so "Banner" matches too, which means keys must stay lowercase.
         * An unknown string gives None.
         */
        fun from(value: String): AdFormat = entries.firstOrNull { it.key == value.lowercase() } ?: None
    }
}

enum class BannerType(val key: String) {
    Adaptive("adaptive"),
    Inline("inline"),
    Collapsible("collapsible");

    companion object {
        /**
         * An unknown or missing banner type falls back to Adaptive.
         */
        fun from(value: String): BannerType = entries.firstOrNull { it.key == value.lowercase() } ?: Adaptive
    }
}

enum class NativeMediaAspectRatio(val key: String) {
    Unknown(""),
    Any("any"),
    Landscape("landscape"),
    Portrait("portrait"),
    Square("square");

    companion object {
        /**
         * An unknown ratio falls back to Unknown.
         */
        fun from(value: String): NativeMediaAspectRatio = entries.firstOrNull { it.key == value.lowercase() } ?: Unknown
    }
}

/**
 * The native templates, in the order of the default styles style1..style18 and of the views in
 * com.elnetra.base.customviews.ads. The full and medium templates show a media view.
 */
enum class NativeTemplateType(val key: String) {
    Template1("small"),
    Template2("small_cta_right"),
    Template3("small_cta_top"),
    Template4("small_icon_left"),
    Template5("small_icon_right"),
    Template6("medium"),
    Template7("medium_cta_middle"),
    Template8("medium_cta_right"),
    Template9("medium_cta_right_top"),
    Template10("medium_cta_top"),
    Template11("medium_media_bottom"),
    Template12("medium_media_left"),
    Template13("medium_media_right"),
    Template14("medium_media_top"),
    Template15("full"),
    Template16("full_cta_right"),
    Template17("full_cta_right_top"),
    Template18("full_cta_top");

    /**
     * This rests on declaration order. Every entry from Template6 on counts as a media template,
     * so a new small template added after Template5 would wrongly count as one.
     */
    fun isMediaTemplate(): Boolean = ordinal >= Template6.ordinal

    companion object {
        /**
         * An unknown template falls back to Template1, a small template with no media view.
         */
        fun from(value: String): NativeTemplateType = entries.firstOrNull { it.key == value.lowercase() } ?: Template1
    }
}
