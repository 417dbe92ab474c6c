package config

/**
 * The remote config keys; their in-app defaults are in res/xml/remote_config_defaults.xml.
 */
enum class KeyParam(val key: String) {
    /**
     * These strings are the remote config keys; changing one parts it from its server value and
     * its in-app default.
     */
    EnableHandleCrash("enable_handle_crash"),
    EndSessionAfterBackground("end_session_after_background"),
    UseRestart("use_restart"),
    RestartAfter("restart_after"),
    ShowAdOnStop("show_ad_on_stop"),
    EdgeToEdgeEnabled("edge_to_edge_enabled"),
    ResultStrokeButtons("result_stroke_buttons"),
    /** config.ResultScreen key: "bottom_sheet" or "full_screen". */
    ResultScreenType("result_screen_type"),
    /** JSON: the ad unit ids of each ad format. */
    FormatAdId("format_ad_id"),
    /** JSON: the default look of the native ads. */
    NativeUiDefault("native_ui_default"),
    /** JSON: a list of strings kept by JsonListStore. */
    ListKey("list_key"),
    LanguageVariant("language_variant"),
    LanguagePreloadAd("language_preload_ad"),
    LanguageHideBottomAd("language_hide_bottom_ad"),
    /**
     * The key names its unit: seconds.
     */
    LanguageV2HintDelay("language_v2_hint_delay_seconds"),
    ShowIntro("show_intro"),
    IntroVariant("intro_variant"),
    IntroSwipeToNext("intro_swipe_to_next"),
    StartTab("start_tab"),
    /**
     * The key names its unit: seconds.
     */
    IntroAutoCloseSeconds("intro_auto_close_seconds"),
    /** Comma-separated page numbers. */
    IntroV3BottomAdPages("intro_v3_bottom_ad_pages"),
    IntroV3FullAdPages("intro_v3_full_ad_pages"),
    IntroV3FullAdPageAction("intro_v3_full_ad_page_action"),
}
