/*
 * Holds the app's drawable resource ids as int constants in a class that cannot be instantiated.
 * Each value is set by a literal, which makes it a constant variable. Java copies its value into
 * every class that reads it when that class is compiled, so a changed value reaches only callers
 * that are recompiled. The same rule lets the fields serve as switch case labels. All values share
 * the upper half 0x7f08, and each line's value is higher than the one above, from 0x7f08005a on
 * the first field to 0x7f0803a9 on the last, so no two fields hold the same id.
 */
package app.res;

/**
 * Resource IDs of the drawables.
 */
public final class DrawableIds {
  /**
   * Private and empty, so nothing outside the class can create an instance and the class is only
   * read through its static fields. Because every field is a constant variable, reading one does
   * not even start initialization of this class, which has no static code to run anyway.
   */
  private DrawableIds() {}

  /**
   * First and lowest id in the class. From here to abc_vector_test (0x7f0800a8) the values run
   * without a break: 0xa8 - 0x5a = 0x4e = 78 steps, so the 79 names in that stretch take 79
   * consecutive values.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08005a;
  public static final int abc_action_bar_item_background_material = 0x7f08005b;
  public static final int abc_btn_borderless_material = 0x7f08005c;
  public static final int abc_btn_check_material = 0x7f08005d;
  /**
   * A name that extends another with a suffix sorts after it and takes the next value.
   * abc_btn_check_material is 0x7f08005d and abc_btn_check_material_anim is 0x7f08005e; the same
   * happens with the radio pair at 0x7f080063 and 0x7f080064.
   */
  public static final int abc_btn_check_material_anim = 0x7f08005e;
  /**
   * The suffixes _000 and _015 compare as text, not as numbers, and give 0x7f08005f and
   * 0x7f080060. The switch pair below works the same way, with _00001 before _00012 at 0x7f080067
   * and 0x7f080068.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08005f;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080060;
  public static final int abc_btn_colored_material = 0x7f080061;
  public static final int abc_btn_default_mtrl_shape = 0x7f080062;
  public static final int abc_btn_radio_material = 0x7f080063;
  public static final int abc_btn_radio_material_anim = 0x7f080064;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080065;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080066;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080067;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080068;
  public static final int abc_cab_background_internal_bg = 0x7f080069;
  public static final int abc_cab_background_top_material = 0x7f08006a;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08006b;
  public static final int abc_control_background_material = 0x7f08006c;
  public static final int abc_dialog_material_background = 0x7f08006d;
  public static final int abc_edit_text_material = 0x7f08006e;
  public static final int abc_ic_ab_back_material = 0x7f08006f;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080070;
  public static final int abc_ic_clear_material = 0x7f080071;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080072;
  public static final int abc_ic_go_search_api_material = 0x7f080073;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080074;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080075;
  public static final int abc_ic_menu_overflow_material = 0x7f080076;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080077;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080078;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080079;
  public static final int abc_ic_search_api_material = 0x7f08007a;
  public static final int abc_ic_voice_search_api_material = 0x7f08007b;
  public static final int abc_item_background_holo_dark = 0x7f08007c;
  public static final int abc_item_background_holo_light = 0x7f08007d;
  public static final int abc_list_divider_material = 0x7f08007e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08007f;
  public static final int abc_list_focused_holo = 0x7f080080;
  public static final int abc_list_longpressed_holo = 0x7f080081;
  public static final int abc_list_pressed_holo_dark = 0x7f080082;
  public static final int abc_list_pressed_holo_light = 0x7f080083;
  /**
   * Within the list selector names the next word decides the order: background_transition
   * (0x7f080084) comes before disabled (0x7f080086), which comes before the bare holo forms
   * (0x7f080088), because 'b' < 'd' < 'h'. For each word, dark comes before light.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080084;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080085;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080086;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080087;
  public static final int abc_list_selector_holo_dark = 0x7f080088;
  public static final int abc_list_selector_holo_light = 0x7f080089;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08008a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08008b;
  public static final int abc_ratingbar_indicator_material = 0x7f08008c;
  public static final int abc_ratingbar_material = 0x7f08008d;
  public static final int abc_ratingbar_small_material = 0x7f08008e;
  /**
   * The scrubber names go off (0x7f08008f), then to_pressed_000 and to_pressed_005, then primary
   * and track. This follows the text order 'o' < 't' of the word after control_, and 'c' < 'p' <
   * 't' of the word after scrubber_.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08008f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080090;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080091;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080092;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080093;
  public static final int abc_seekbar_thumb_material = 0x7f080094;
  public static final int abc_seekbar_tick_mark_material = 0x7f080095;
  public static final int abc_seekbar_track_material = 0x7f080096;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080097;
  public static final int abc_spinner_textfield_background_material = 0x7f080098;
  public static final int abc_star_black_48dp = 0x7f080099;
  public static final int abc_star_half_black_48dp = 0x7f08009a;
  public static final int abc_switch_thumb_material = 0x7f08009b;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08009c;
  public static final int abc_tab_indicator_material = 0x7f08009d;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08009e;
  public static final int abc_text_cursor_material = 0x7f08009f;
  public static final int abc_text_select_handle_left_mtrl = 0x7f0800a0;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800a1;
  public static final int abc_text_select_handle_right_mtrl = 0x7f0800a2;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800a3;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800a4;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800a5;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800a6;
  public static final int abc_textfield_search_material = 0x7f0800a7;
  /**
   * Last id of the first unbroken run; the next line continues at 0x7f0800a9. A change of name
   * prefix does not reset or skip the numbering.
   */
  public static final int abc_vector_test = 0x7f0800a8;
  /**
   * Three close-button ids sit at 0x7f0800a9, 0x7f0800aa and 0x7f0800ab. They differ only in the
   * words after the shared prefix, and black_circle sorts before both white forms because 'b' <
   * 'w'.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f0800a9;
  public static final int admob_close_button_white_circle_black_cross = 0x7f0800aa;
  public static final int admob_close_button_white_cross = 0x7f0800ab;
  public static final int applovin_creative_debugger_report_ad_rounded_button = 0x7f0800ac;
  public static final int applovin_ic_baseline_add_circle_outline = 0x7f0800ad;
  public static final int applovin_ic_check_mark_bordered = 0x7f0800ae;
  public static final int applovin_ic_check_mark_borderless = 0x7f0800af;
  public static final int applovin_ic_disclosure_arrow = 0x7f0800b0;
  /**
   * The run of mediation icon ids here goes from 0x7f0800b1 to 0x7f0800cf. That is 0xcf - 0xb1 =
   * 0x1e = 30 steps, 31 names in plain text order, with no value skipped.
   */
  public static final int applovin_ic_mediation_adjoe = 0x7f0800b1;
  public static final int applovin_ic_mediation_admob = 0x7f0800b2;
  public static final int applovin_ic_mediation_amazon_marketplace = 0x7f0800b3;
  public static final int applovin_ic_mediation_applovin = 0x7f0800b4;
  public static final int applovin_ic_mediation_bidmachine = 0x7f0800b5;
  public static final int applovin_ic_mediation_bigo = 0x7f0800b6;
  public static final int applovin_ic_mediation_chartboost = 0x7f0800b7;
  public static final int applovin_ic_mediation_facebook = 0x7f0800b8;
  public static final int applovin_ic_mediation_fyber = 0x7f0800b9;
  public static final int applovin_ic_mediation_google_ad_manager = 0x7f0800ba;
  public static final int applovin_ic_mediation_hyprmx = 0x7f0800bb;
  public static final int applovin_ic_mediation_inmobi = 0x7f0800bc;
  public static final int applovin_ic_mediation_ironsource = 0x7f0800bd;
  public static final int applovin_ic_mediation_line = 0x7f0800be;
  public static final int applovin_ic_mediation_linkedin = 0x7f0800bf;
  public static final int applovin_ic_mediation_maio = 0x7f0800c0;
  public static final int applovin_ic_mediation_mintegral = 0x7f0800c1;
  public static final int applovin_ic_mediation_mobilefuse = 0x7f0800c2;
  public static final int applovin_ic_mediation_moloco = 0x7f0800c3;
  public static final int applovin_ic_mediation_mytarget = 0x7f0800c4;
  public static final int applovin_ic_mediation_ogury_presage = 0x7f0800c5;
  public static final int applovin_ic_mediation_pangle = 0x7f0800c6;
  public static final int applovin_ic_mediation_placeholder = 0x7f0800c7;
  public static final int applovin_ic_mediation_pubmatic = 0x7f0800c8;
  public static final int applovin_ic_mediation_smaato = 0x7f0800c9;
  public static final int applovin_ic_mediation_tiktok = 0x7f0800ca;
  public static final int applovin_ic_mediation_unity = 0x7f0800cb;
  public static final int applovin_ic_mediation_verve = 0x7f0800cc;
  public static final int applovin_ic_mediation_vungle = 0x7f0800cd;
  public static final int applovin_ic_mediation_yandex = 0x7f0800ce;
  public static final int applovin_ic_mediation_yso = 0x7f0800cf;
  /**
   * The two opposite transitions are not neighbours. mute_to_unmute is 0x7f0800d0 and
   * unmute_to_mute is 0x7f0800d6, six apart, because the pause, play, privacy and replay names
   * sort between 'm' and 'u'.
   */
  public static final int applovin_ic_mute_to_unmute = 0x7f0800d0;
  public static final int applovin_ic_pause_icon = 0x7f0800d1;
  public static final int applovin_ic_play_icon = 0x7f0800d2;
  public static final int applovin_ic_privacy_icon = 0x7f0800d3;
  public static final int applovin_ic_privacy_icon_layered_list = 0x7f0800d4;
  public static final int applovin_ic_replay_icon = 0x7f0800d5;
  public static final int applovin_ic_unmute_to_mute = 0x7f0800d6;
  public static final int applovin_ic_warning = 0x7f0800d7;
  public static final int applovin_ic_warning_outline = 0x7f0800d8;
  public static final int applovin_ic_white_small = 0x7f0800d9;
  public static final int applovin_ic_x_mark = 0x7f0800da;
  public static final int applovin_mediation_debugger_switch_thumb = 0x7f0800db;
  public static final int applovin_mediation_debugger_switch_track = 0x7f0800dc;
  public static final int applovin_rounded_black_background = 0x7f0800dd;
  public static final int applovin_rounded_button = 0x7f0800de;
  public static final int applovin_rounded_text_view_border = 0x7f0800df;
  /**
   * Names that end the same but start differently are separate entries with their own ids.
   * avd_hide_password is 0x7f0800e0, while m3_avd_hide_password further down is 0x7f080260, 0x180
   * = 384 higher.
   */
  public static final int avd_hide_password = 0x7f0800e0;
  public static final int avd_show_password = 0x7f0800e1;
  /**
   * The run that started with the first field ends with bg_all_text_view_oval_gradient at
   * 0x7f0800ec, 0xec - 0x5a + 1 = 147 consecutive values in all.
   */
  public static final int bg_action_home = 0x7f0800e2;
  public static final int bg_action_radius_left_4dp = 0x7f0800e3;
  public static final int bg_action_radius_right_4dp = 0x7f0800e4;
  public static final int bg_all_radius_28 = 0x7f0800e5;
  public static final int bg_all_ripple_common_r100 = 0x7f0800e6;
  public static final int bg_all_ripple_common_r64 = 0x7f0800e7;
  public static final int bg_all_ripple_primary_container_r12 = 0x7f0800e8;
  public static final int bg_all_ripple_primary_fixed_r12 = 0x7f0800e9;
  public static final int bg_all_ripple_primary_radius_64 = 0x7f0800ea;
  public static final int bg_all_ripple_stroke_radius_64 = 0x7f0800eb;
  public static final int bg_all_text_view_oval_gradient = 0x7f0800ec;
  /**
   * The value jumps from 0x7f0800ec to 0x7f0800ee. No field in this class holds 0x7f0800ed, so
   * adding one to the id above does not give this one.
   */
  public static final int bg_all_transparent = 0x7f0800ee;
  public static final int bg_all_white_radius_8dps = 0x7f0800ef;
  public static final int bg_bottom_sheet = 0x7f0800f0;
  public static final int bg_bt_create_selected = 0x7f0800f1;
  public static final int bg_bt_create_selector = 0x7f0800f2;
  public static final int bg_bt_create_unselected = 0x7f0800f3;
  /**
   * 0x7f0800f4 is held by no field here, so bg_bt_create_unselected (0x7f0800f3) and
   * bg_button_reactive (0x7f0800f5) are two apart. By text order bg_bt_ comes before bg_button_,
   * since '_' (0x5F) is lower than 'u' (0x75).
   */
  public static final int bg_button_reactive = 0x7f0800f5;
  public static final int bg_cancel = 0x7f0800f6;
  public static final int bg_color_item_code_selected = 0x7f0800f7;
  public static final int bg_color_item_code_selector = 0x7f0800f8;
  public static final int bg_color_item_code_unselected = 0x7f0800f9;
  public static final int bg_custom_dialog = 0x7f0800fa;
  public static final int bg_default_toast = 0x7f0800fb;
  public static final int bg_dialog_rate = 0x7f0800fc;
  public static final int bg_dialog_white_border = 0x7f0800fd;
  public static final int bg_dialog_white_border_top = 0x7f0800fe;
  /**
   * The value jumps from 0x7f0800fe to 0x7f080103. That leaves 0x7f0800ff through 0x7f080102, four
   * values, held by no name in this class.
   */
  public static final int bg_item_bottom_nav_selected = 0x7f080103;
  public static final int bg_item_bottom_nav_selector = 0x7f080104;
  public static final int bg_item_drawer_selector = 0x7f080105;
  /**
   * The value jumps from 0x7f080105 to 0x7f08010a. The difference 0x10a - 0x105 = 5 means four
   * values in between belong to no field here.
   */
  public static final int bg_item_setting = 0x7f08010a;
  public static final int bg_negative_button = 0x7f08010b;
  /**
   * The bg_r names show that text order puts the digit '1' before '8'. bg_r100 and its four longer
   * forms take 0x7f08010c through 0x7f080110 before bg_r8 gets 0x7f080111, even though 100 is the
   * larger number.
   */
  public static final int bg_r100 = 0x7f08010c;
  public static final int bg_r100_color_eba000 = 0x7f08010d;
  public static final int bg_r100_color_light_primary = 0x7f08010e;
  public static final int bg_r100_on_surface = 0x7f08010f;
  public static final int bg_r100_surface_container = 0x7f080110;
  public static final int bg_r8 = 0x7f080111;
  public static final int bg_r8_surface_container_highest = 0x7f080112;
  public static final int bg_r8_white = 0x7f080113;
  /**
   * bg_radius_12 (0x7f080114) follows bg_r8_white (0x7f080113) because, at the fifth character,
   * '8' (0x38) sorts before 'a' (0x61). For the same reason bg_radius_8 (0x7f080119) lands after
   * 12, 16, 20 and 24.
   */
  public static final int bg_radius_12 = 0x7f080114;
  public static final int bg_radius_12_stroke_outline_variant = 0x7f080115;
  public static final int bg_radius_16 = 0x7f080116;
  public static final int bg_radius_20 = 0x7f080117;
  public static final int bg_radius_24 = 0x7f080118;
  public static final int bg_radius_8 = 0x7f080119;
  /**
   * bg_radius_max (0x7f08011a) comes right after bg_radius_8 because digits sort before letters.
   * Its stroke form takes the next value, 0x7f08011b.
   */
  public static final int bg_radius_max = 0x7f08011a;
  public static final int bg_radius_max_stroke = 0x7f08011b;
  public static final int bg_radius_top_8 = 0x7f08011c;
  /**
   * 0x7f08011d is held by no field here, so bg_radius_top_8 (0x7f08011c) and bg_ripple_purple_50
   * (0x7f08011e) are two apart.
   */
  public static final int bg_ripple_purple_50 = 0x7f08011e;
  public static final int bg_ripple_rate_app = 0x7f08011f;
  public static final int bg_ripple_transparent = 0x7f080120;
  public static final int bg_service_guide_wallpaper_blur = 0x7f080121;
  public static final int bg_service_guide_wallpaper_blur_haft = 0x7f080122;
  /**
   * The selected, selector and unselected names take 0x7f080123, 0x7f080124 and 0x7f080125.
   * 'selecte' comes before 'selecto' since 'e' < 'o', and both come before 'unselected'. The
   * bg_bt_create trio above and the bg_color_item_code trio follow the same pattern.
   */
  public static final int bg_single_selected = 0x7f080123;
  public static final int bg_single_selector = 0x7f080124;
  public static final int bg_single_unselected = 0x7f080125;
  /**
   * The value jumps from 0x7f080125 to 0x7f080127. No name in this class holds 0x7f080126.
   */
  public static final int bg_stroke_r100 = 0x7f080127;
  public static final int bg_stroke_r100_common = 0x7f080128;
  public static final int bg_stroke_r4_color_6f7976 = 0x7f080129;
  /**
   * The value jumps from 0x7f080129 to 0x7f08012b. No name in this class holds 0x7f08012a.
   */
  public static final int bg_top_left_right_r28_light_surface = 0x7f08012b;
  public static final int bg_top_left_right_r28_white = 0x7f08012c;
  public static final int bg_top_radius_16 = 0x7f08012d;
  public static final int bg_trans_black_corner_50 = 0x7f08012e;
  /**
   * The value jumps from 0x7f08012e to 0x7f080130. No name in this class holds 0x7f08012f.
   */
  public static final int bg_view_shimmer_circle = 0x7f080130;
  /**
   * From bg_view_shimmer_circle (0x7f080130) to googleg_standard_color_18 (0x7f080196) no value is
   * skipped. 0x196 - 0x130 = 0x66 = 102 steps cover 103 names.
   */
  public static final int bg_view_shimmer_media = 0x7f080131;
  public static final int bottom_nav_item_background = 0x7f080132;
  public static final int bottom_nav_item_selected_layer = 0x7f080133;
  /**
   * Each checked or unchecked base name (..._mtrl) sorts before its transition form
   * (..._to_..._mtrl_animation) because 'm' < 't'. This gives 0x7f080134 before 0x7f080135 and
   * 0x7f080136 before 0x7f080137, and the radio names below follow the same pattern.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080134;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080135;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080136;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080137;
  public static final int btn_radio_off_mtrl = 0x7f080138;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080139;
  public static final int btn_radio_on_mtrl = 0x7f08013a;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08013b;
  public static final int common_full_open_on_phone = 0x7f08013c;
  public static final int common_google_signin_btn_icon_dark = 0x7f08013d;
  /**
   * Extra words push a name later, so the four dark icon ids take 0x7f08013d, 0x7f08013e,
   * 0x7f08013f and 0x7f080140 in order of growing length: base, focused, normal,
   * normal_background. The disabled name (0x7f080141) comes before light because 'd' < 'l', and
   * the text group from 0x7f080146 repeats the layout.
   */
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08013e;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08013f;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080140;
  public static final int common_google_signin_btn_icon_disabled = 0x7f080141;
  public static final int common_google_signin_btn_icon_light = 0x7f080142;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f080143;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080144;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080145;
  public static final int common_google_signin_btn_text_dark = 0x7f080146;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080147;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080148;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080149;
  public static final int common_google_signin_btn_text_disabled = 0x7f08014a;
  public static final int common_google_signin_btn_text_light = 0x7f08014b;
  public static final int common_google_signin_btn_text_light_focused = 0x7f08014c;
  public static final int common_google_signin_btn_text_light_normal = 0x7f08014d;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08014e;
  public static final int design_fab_background = 0x7f08014f;
  public static final int design_ic_visibility = 0x7f080150;
  public static final int design_ic_visibility_off = 0x7f080151;
  public static final int design_password_eye = 0x7f080152;
  public static final int design_snackbar_background = 0x7f080153;
  public static final int dot_background = 0x7f080154;
  public static final int dot_background_white = 0x7f080155;
  /**
   * The flag run goes from flag_argentina (0x7f080156) to flag_vietnam (0x7f080194). 0x194 - 0x156
   * = 0x3e = 62 steps cover 63 names, with no value skipped.
   */
  public static final int flag_argentina = 0x7f080156;
  public static final int flag_australia = 0x7f080157;
  public static final int flag_azerbaijan = 0x7f080158;
  public static final int flag_bangladesh = 0x7f080159;
  public static final int flag_brazil = 0x7f08015a;
  public static final int flag_bulgaria = 0x7f08015b;
  public static final int flag_canada = 0x7f08015c;
  public static final int flag_china = 0x7f08015d;
  public static final int flag_croatia = 0x7f08015e;
  public static final int flag_czech_republic = 0x7f08015f;
  public static final int flag_democratic_republic_of_congo = 0x7f080160;
  public static final int flag_denmark = 0x7f080161;
  public static final int flag_estonia = 0x7f080162;
  public static final int flag_finland = 0x7f080163;
  public static final int flag_france = 0x7f080164;
  public static final int flag_germany = 0x7f080165;
  public static final int flag_greece = 0x7f080166;
  /**
   * The five flag_group_ ids sit in the middle of the country list, at 0x7f080167 to 0x7f08016b.
   * "gro" sorts after "gre" of flag_greece and before the 'h' of flag_hong_kong.
   */
  public static final int flag_group_chinese = 0x7f080167;
  public static final int flag_group_english = 0x7f080168;
  public static final int flag_group_france = 0x7f080169;
  public static final int flag_group_portuguese = 0x7f08016a;
  public static final int flag_group_spanish = 0x7f08016b;
  public static final int flag_hong_kong = 0x7f08016c;
  public static final int flag_hungary = 0x7f08016d;
  public static final int flag_iceland = 0x7f08016e;
  public static final int flag_india = 0x7f08016f;
  public static final int flag_indonesia = 0x7f080170;
  public static final int flag_iran = 0x7f080171;
  public static final int flag_israel = 0x7f080172;
  public static final int flag_italy = 0x7f080173;
  public static final int flag_japan = 0x7f080174;
  public static final int flag_kazakhstan = 0x7f080175;
  public static final int flag_latvia = 0x7f080176;
  public static final int flag_lithuania = 0x7f080177;
  public static final int flag_malaysia = 0x7f080178;
  public static final int flag_mexico = 0x7f080179;
  public static final int flag_myanmar = 0x7f08017a;
  public static final int flag_netherlands = 0x7f08017b;
  public static final int flag_norway = 0x7f08017c;
  public static final int flag_pakistan = 0x7f08017d;
  public static final int flag_paraguay = 0x7f08017e;
  public static final int flag_philippines = 0x7f08017f;
  public static final int flag_poland = 0x7f080180;
  public static final int flag_portugal = 0x7f080181;
  public static final int flag_romania = 0x7f080182;
  public static final int flag_russia = 0x7f080183;
  public static final int flag_saudi_arabia = 0x7f080184;
  public static final int flag_serbia = 0x7f080185;
  public static final int flag_singapore = 0x7f080186;
  public static final int flag_slovakia = 0x7f080187;
  public static final int flag_slovenia = 0x7f080188;
  public static final int flag_south_africa = 0x7f080189;
  /**
   * flag_south_korea (0x7f08018a) comes before flag_spain (0x7f08018b) because the texts first
   * differ at 'o' against 'p'. flag_south_africa takes 0x7f080189 before both, since "south_a" <
   * "south_k".
   */
  public static final int flag_south_korea = 0x7f08018a;
  public static final int flag_spain = 0x7f08018b;
  public static final int flag_sweden = 0x7f08018c;
  public static final int flag_taiwan = 0x7f08018d;
  public static final int flag_thailand = 0x7f08018e;
  public static final int flag_turkey = 0x7f08018f;
  public static final int flag_ukraine = 0x7f080190;
  public static final int flag_united_kingdom = 0x7f080191;
  public static final int flag_united_states = 0x7f080192;
  public static final int flag_uzbekistan = 0x7f080193;
  public static final int flag_vietnam = 0x7f080194;
  public static final int googleg_disabled_color_18 = 0x7f080195;
  public static final int googleg_standard_color_18 = 0x7f080196;
  /**
   * The value jumps from 0x7f080196 to 0x7f080198. No field here holds 0x7f080197.
   */
  public static final int ic_all_back = 0x7f080198;
  public static final int ic_all_back_short = 0x7f080199;
  /**
   * The value jumps from 0x7f080199 to 0x7f08019d. That leaves 0x7f08019a, 0x7f08019b and
   * 0x7f08019c, three values, held by no name in this class.
   */
  public static final int ic_all_expand = 0x7f08019d;
  public static final int ic_app_version = 0x7f08019e;
  public static final int ic_arrow_back_black_24 = 0x7f08019f;
  public static final int ic_arrow_right = 0x7f0801a0;
  public static final int ic_barcode = 0x7f0801a1;
  /**
   * The numbered barcode names sort as text, not by numeric size. _128 (0x7f0801a2) comes before
   * _39 (0x7f0801a3) and _93 (0x7f0801a4) because the first digits compare as '1' < '3' < '9'.
   * Likewise ean_13 (0x7f0801a6) comes before ean_8 (0x7f0801a7).
   */
  public static final int ic_barcode_128 = 0x7f0801a2;
  public static final int ic_barcode_39 = 0x7f0801a3;
  public static final int ic_barcode_93 = 0x7f0801a4;
  public static final int ic_barcode_codabar = 0x7f0801a5;
  public static final int ic_barcode_ean_13 = 0x7f0801a6;
  public static final int ic_barcode_ean_8 = 0x7f0801a7;
  public static final int ic_barcode_isbn = 0x7f0801a8;
  public static final int ic_barcode_itf = 0x7f0801a9;
  public static final int ic_barcode_line = 0x7f0801aa;
  public static final int ic_barcode_upc_a = 0x7f0801ab;
  public static final int ic_barcode_upc_e = 0x7f0801ac;
  /**
   * ic_bath_scan_home (0x7f0801ad) follows ic_barcode_upc_e (0x7f0801ac) because "bat" sorts after
   * "bar". Its selected form takes the next value, 0x7f0801ae.
   */
  public static final int ic_bath_scan_home = 0x7f0801ad;
  public static final int ic_bath_scan_selected_home = 0x7f0801ae;
  public static final int ic_bell = 0x7f0801af;
  /**
   * The call ids run from 0x7f0801b0 to 0x7f0801b5. Each _low form sits one above its base name,
   * so answer is 0x7f0801b0 and answer_low is 0x7f0801b1, and decline is 0x7f0801b4 and
   * decline_low is 0x7f0801b5.
   */
  public static final int ic_call_answer = 0x7f0801b0;
  public static final int ic_call_answer_low = 0x7f0801b1;
  public static final int ic_call_answer_video = 0x7f0801b2;
  public static final int ic_call_answer_video_low = 0x7f0801b3;
  public static final int ic_call_decline = 0x7f0801b4;
  public static final int ic_call_decline_low = 0x7f0801b5;
  public static final int ic_cb_help_feedback_selector = 0x7f0801b6;
  public static final int ic_cb_square_no_selected = 0x7f0801b7;
  public static final int ic_cb_square_selected = 0x7f0801b8;
  /**
   * The value jumps from 0x7f0801b8 to 0x7f0801ba. No field here holds 0x7f0801b9.
   */
  public static final int ic_check_create = 0x7f0801ba;
  public static final int ic_chrome = 0x7f0801bb;
  public static final int ic_clear_black_24 = 0x7f0801bc;
  public static final int ic_clock_black_24dp = 0x7f0801bd;
  public static final int ic_close = 0x7f0801be;
  public static final int ic_contact = 0x7f0801bf;
  public static final int ic_contact_24 = 0x7f0801c0;
  public static final int ic_copy = 0x7f0801c1;
  /**
   * The create names take seven consecutive ids, 0x7f0801c2 to 0x7f0801c8. bottom and
   * bottom_selected come first and wifi_add_name comes last, in text order of the word after
   * ic_create_.
   */
  public static final int ic_create_bottom = 0x7f0801c2;
  public static final int ic_create_bottom_selected = 0x7f0801c3;
  public static final int ic_create_home = 0x7f0801c4;
  public static final int ic_create_large = 0x7f0801c5;
  public static final int ic_create_selector = 0x7f0801c6;
  public static final int ic_create_small = 0x7f0801c7;
  public static final int ic_create_wifi_add_name = 0x7f0801c8;
  public static final int ic_delete = 0x7f0801c9;
  public static final int ic_dialog_generate_wifi_close = 0x7f0801ca;
  public static final int ic_down = 0x7f0801cb;
  public static final int ic_download = 0x7f0801cc;
  public static final int ic_drag_all_bottom_sheet = 0x7f0801cd;
  public static final int ic_drawer_change_language = 0x7f0801ce;
  public static final int ic_drawer_eu_consent = 0x7f0801cf;
  public static final int ic_drawer_security_safe = 0x7f0801d0;
  public static final int ic_drawer_share_app = 0x7f0801d1;
  public static final int ic_dropbox = 0x7f0801d2;
  public static final int ic_edge = 0x7f0801d3;
  public static final int ic_email = 0x7f0801d4;
  /**
   * The five star-count names take five consecutive ids: ic_emoji_1_star is 0x7f0801d5 and
   * ic_emoji_5_star is 0x7f0801d9. ic_emoji_default follows at 0x7f0801da because 'd' sorts after
   * every digit.
   */
  public static final int ic_emoji_1_star = 0x7f0801d5;
  public static final int ic_emoji_2_star = 0x7f0801d6;
  public static final int ic_emoji_3_star = 0x7f0801d7;
  public static final int ic_emoji_4_star = 0x7f0801d8;
  public static final int ic_emoji_5_star = 0x7f0801d9;
  public static final int ic_emoji_default = 0x7f0801da;
  public static final int ic_empty_qr_code = 0x7f0801db;
  public static final int ic_empty_qr_scan = 0x7f0801dc;
  public static final int ic_event = 0x7f0801dd;
  public static final int ic_evernote = 0x7f0801de;
  public static final int ic_eye_close = 0x7f0801df;
  public static final int ic_eye_open = 0x7f0801e0;
  public static final int ic_facebook = 0x7f0801e1;
  public static final int ic_filter = 0x7f0801e2;
  public static final int ic_filter_active = 0x7f0801e3;
  /**
   * ic_flash (0x7f0801e4) comes before its longer forms. Among the home forms the suffix 24 comes
   * first, since '2' < 's' < 'u', giving ic_flash_home_24 0x7f0801e5 and ic_flash_home_selected
   * 0x7f0801e6 before the selector and unselect names.
   */
  public static final int ic_flash = 0x7f0801e4;
  public static final int ic_flash_home_24 = 0x7f0801e5;
  public static final int ic_flash_home_selected = 0x7f0801e6;
  public static final int ic_flash_home_selector = 0x7f0801e7;
  public static final int ic_flash_home_unselect = 0x7f0801e8;
  public static final int ic_flip_24 = 0x7f0801e9;
  public static final int ic_gallery = 0x7f0801ea;
  public static final int ic_gmail = 0x7f0801eb;
  public static final int ic_help_and_feedback = 0x7f0801ec;
  public static final int ic_help_feedback = 0x7f0801ed;
  /**
   * The seven history ids take 0x7f0801ee to 0x7f0801f4 without a gap, ordered by the word after
   * ic_history_: bottom, bottom_selected, home, large, no_item, selector, small.
   */
  public static final int ic_history_bottom = 0x7f0801ee;
  public static final int ic_history_bottom_selected = 0x7f0801ef;
  public static final int ic_history_home = 0x7f0801f0;
  public static final int ic_history_large = 0x7f0801f1;
  public static final int ic_history_no_item = 0x7f0801f2;
  public static final int ic_history_selector = 0x7f0801f3;
  public static final int ic_history_small = 0x7f0801f4;
  public static final int ic_image = 0x7f0801f5;
  public static final int ic_image_home = 0x7f0801f6;
  public static final int ic_instagram = 0x7f0801f7;
  public static final int ic_keyboard_black_24dp = 0x7f0801f8;
  public static final int ic_language = 0x7f0801f9;
  public static final int ic_left = 0x7f0801fa;
  public static final int ic_location = 0x7f0801fb;
  public static final int ic_location_create = 0x7f0801fc;
  public static final int ic_location_maker = 0x7f0801fd;
  public static final int ic_location_target = 0x7f0801fe;
  /**
   * ic_m3_chip_ names (0x7f0801ff to 0x7f080201) come before ic_martrix (0x7f080202) because '3'
   * sorts before 'a'. ic_mtrl_ names come after ic_menu because 'e' < 't'.
   */
  public static final int ic_m3_chip_check = 0x7f0801ff;
  public static final int ic_m3_chip_checked_circle = 0x7f080200;
  public static final int ic_m3_chip_close = 0x7f080201;
  public static final int ic_martrix = 0x7f080202;
  public static final int ic_menu = 0x7f080203;
  public static final int ic_mtrl_checked_circle = 0x7f080204;
  public static final int ic_mtrl_chip_checked_black = 0x7f080205;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080206;
  public static final int ic_mtrl_chip_close_circle = 0x7f080207;
  public static final int ic_my_card = 0x7f080208;
  /**
   * The value jumps from 0x7f080208 to 0x7f08020a. No field here holds 0x7f080209.
   */
  public static final int ic_notification_large = 0x7f08020a;
  public static final int ic_notification_small = 0x7f08020b;
  public static final int ic_open_setting = 0x7f08020c;
  public static final int ic_pause = 0x7f08020d;
  public static final int ic_pdf_417 = 0x7f08020e;
  public static final int ic_permission_shield = 0x7f08020f;
  public static final int ic_phone_call = 0x7f080210;
  /**
   * The three drawer names take 0x7f080211, 0x7f080212 and 0x7f080213. The bare name sorts first,
   * and _disable comes before _on since 'd' < 'o'.
   */
  public static final int ic_plash_drawer = 0x7f080211;
  public static final int ic_plash_drawer_disable = 0x7f080212;
  public static final int ic_plash_drawer_on = 0x7f080213;
  public static final int ic_play = 0x7f080214;
  public static final int ic_play_pause_selector = 0x7f080215;
  public static final int ic_policy = 0x7f080216;
  public static final int ic_product = 0x7f080217;
  public static final int ic_qr_err = 0x7f080218;
  public static final int ic_qr_success = 0x7f080219;
  /**
   * The language radio names take 0x7f08021a for the base, 0x7f08021b for _selected and 0x7f08021c
   * for _selector. "selecte" sorts before "selecto".
   */
  public static final int ic_radio_button_language = 0x7f08021a;
  public static final int ic_radio_button_language_selected = 0x7f08021b;
  public static final int ic_radio_button_language_selector = 0x7f08021c;
  /**
   * The value jumps from 0x7f08021c to 0x7f08021f. That leaves 0x7f08021d and 0x7f08021e, two
   * values, held by no name in this class.
   */
  public static final int ic_result_scan_wifi = 0x7f08021f;
  public static final int ic_rotate_left_24 = 0x7f080220;
  public static final int ic_rotate_right_24 = 0x7f080221;
  public static final int ic_save_circle = 0x7f080222;
  public static final int ic_save_language = 0x7f080223;
  /**
   * The scan names from ic_scan_bottom (0x7f080224) to ic_scan_zoom_out_camera (0x7f08022c) take
   * nine consecutive ids. zoom_in comes before zoom_out since 'i' < 'o'.
   */
  public static final int ic_scan_bottom = 0x7f080224;
  public static final int ic_scan_bottom_selected = 0x7f080225;
  public static final int ic_scan_image_non_permission = 0x7f080226;
  public static final int ic_scan_item_not_found = 0x7f080227;
  public static final int ic_scan_qr_large = 0x7f080228;
  public static final int ic_scan_qr_small = 0x7f080229;
  public static final int ic_scan_selector = 0x7f08022a;
  public static final int ic_scan_zoom_in_camera = 0x7f08022b;
  public static final int ic_scan_zoom_out_camera = 0x7f08022c;
  public static final int ic_search = 0x7f08022d;
  public static final int ic_search_black_24 = 0x7f08022e;
  public static final int ic_select_full = 0x7f08022f;
  public static final int ic_select_partial = 0x7f080230;
  public static final int ic_service_guide = 0x7f080231;
  public static final int ic_service_guide_icon_app = 0x7f080232;
  public static final int ic_service_guide_icon_app_circle = 0x7f080233;
  public static final int ic_service_guide_icon_app_custom_round = 0x7f080234;
  /**
   * Every ic_setting_ name (0x7f080235 to 0x7f080239) comes before ic_settings_bottom
   * (0x7f08023a). After "ic_setting" the '_' (0x5F) sorts before 's' (0x73).
   */
  public static final int ic_setting = 0x7f080235;
  public static final int ic_setting_home = 0x7f080236;
  public static final int ic_setting_large = 0x7f080237;
  public static final int ic_setting_selector = 0x7f080238;
  public static final int ic_setting_small = 0x7f080239;
  public static final int ic_settings_bottom = 0x7f08023a;
  public static final int ic_settings_bottom_selected = 0x7f08023b;
  public static final int ic_share = 0x7f08023c;
  public static final int ic_share_result = 0x7f08023d;
  public static final int ic_shortcut_deactivate = 0x7f08023e;
  public static final int ic_sms = 0x7f08023f;
  public static final int ic_splash = 0x7f080240;
  /**
   * The star names go ic_star 0x7f080241, then item_code 0x7f080242, then the three rate forms
   * 0x7f080243 to 0x7f080245. empty comes before empty_yellow, which comes before full.
   */
  public static final int ic_star = 0x7f080241;
  public static final int ic_star_item_code = 0x7f080242;
  public static final int ic_star_rate_empty = 0x7f080243;
  public static final int ic_star_rate_empty_yellow = 0x7f080244;
  public static final int ic_star_rate_full = 0x7f080245;
  /**
   * The six ic_start_ ids take 0x7f080246 through 0x7f08024b, ordered app, close, done, error,
   * rate, report_problem. "rat" sorts before "rep" because 'a' < 'e'.
   */
  public static final int ic_start_app = 0x7f080246;
  public static final int ic_start_close = 0x7f080247;
  public static final int ic_start_done = 0x7f080248;
  public static final int ic_start_error = 0x7f080249;
  public static final int ic_start_rate = 0x7f08024a;
  public static final int ic_start_report_problem = 0x7f08024b;
  public static final int ic_success = 0x7f08024c;
  public static final int ic_text = 0x7f08024d;
  public static final int ic_theme = 0x7f08024e;
  public static final int ic_twitter = 0x7f08024f;
  public static final int ic_uncheck = 0x7f080250;
  public static final int ic_uninstall = 0x7f080251;
  /**
   * The value jumps from 0x7f080251 to 0x7f080253. No field here holds 0x7f080252. From this line
   * to the end of the class no value is skipped: 0x3a9 - 0x253 = 0x156 = 342 steps cover 343
   * names.
   */
  public static final int ic_up = 0x7f080253;
  public static final int ic_url = 0x7f080254;
  public static final int ic_viber = 0x7f080255;
  public static final int ic_vibrate = 0x7f080256;
  public static final int ic_whatsapp = 0x7f080257;
  public static final int ic_wifi = 0x7f080258;
  public static final int ic_word = 0x7f080259;
  public static final int ic_wrong = 0x7f08025a;
  public static final int ic_youtube = 0x7f08025b;
  public static final int img_drawer = 0x7f08025c;
  public static final int indeterminate_static = 0x7f08025d;
  public static final int laser_shadow_down = 0x7f08025e;
  public static final int laser_shadow_up = 0x7f08025f;
  /**
   * m3_ names sort before material_, mbridge_ and mtrl_ names because '3' is lower than every
   * letter. m3_avd_hide_password therefore gets 0x7f080260, well below
   * mtrl_bottomsheet_drag_handle at 0x7f08030f.
   */
  public static final int m3_avd_hide_password = 0x7f080260;
  public static final int m3_avd_show_password = 0x7f080261;
  public static final int m3_bottom_sheet_drag_handle = 0x7f080262;
  public static final int m3_password_eye = 0x7f080263;
  public static final int m3_popupmenu_background_overlay = 0x7f080264;
  public static final int m3_radiobutton_ripple = 0x7f080265;
  public static final int m3_selection_control_ripple = 0x7f080266;
  public static final int m3_tabs_background = 0x7f080267;
  public static final int m3_tabs_line_indicator = 0x7f080268;
  public static final int m3_tabs_rounded_line_indicator = 0x7f080269;
  public static final int m3_tabs_transparent_background = 0x7f08026a;
  /**
   * The material_ ids run from 0x7f08026b to 0x7f080274. The four keyboard_arrow names take
   * 0x7f08026f to 0x7f080272 in the order left, next, previous, right.
   */
  public static final int material_cursor_drawable = 0x7f08026b;
  public static final int material_ic_calendar_black_24dp = 0x7f08026c;
  public static final int material_ic_clear_black_24dp = 0x7f08026d;
  public static final int material_ic_edit_black_24dp = 0x7f08026e;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08026f;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080270;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080271;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080272;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080273;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080274;
  /**
   * This block runs from 0x7f080275 to mbridge_video_common_half_star at 0x7f08030e. 0x30e - 0x275
   * = 0x99 = 153 steps cover 154 names, with the same sorted, gap-free numbering.
   */
  public static final int mbridge_arrow_down_white = 0x7f080275;
  public static final int mbridge_arrow_down_white_blackbg = 0x7f080276;
  public static final int mbridge_arrow_up_black = 0x7f080277;
  public static final int mbridge_arrow_up_white = 0x7f080278;
  public static final int mbridge_banner_close = 0x7f080279;
  public static final int mbridge_bottom_media_control = 0x7f08027a;
  /**
   * The alertview names group each button's base, _nor and _pressed forms: cancel takes
   * 0x7f08027c, 0x7f08027d and 0x7f08027e, and confirm takes 0x7f08027f, 0x7f080280 and
   * 0x7f080281. The base name comes first, and "nor" sorts before "pressed".
   */
  public static final int mbridge_cm_alertview_bg = 0x7f08027b;
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f08027c;
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08027d;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08027e;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f08027f;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080280;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080281;
  /**
   * The backward names take 0x7f080282 to 0x7f080285 in the order base, disabled, nor, selected.
   * The forward names at 0x7f080293 to 0x7f080296 repeat the same suffix order.
   */
  public static final int mbridge_cm_backward = 0x7f080282;
  public static final int mbridge_cm_backward_disabled = 0x7f080283;
  public static final int mbridge_cm_backward_nor = 0x7f080284;
  public static final int mbridge_cm_backward_selected = 0x7f080285;
  public static final int mbridge_cm_browser = 0x7f080286;
  public static final int mbridge_cm_btn_shake = 0x7f080287;
  public static final int mbridge_cm_circle_50black = 0x7f080288;
  public static final int mbridge_cm_end_animation = 0x7f080289;
  public static final int mbridge_cm_exits = 0x7f08028a;
  public static final int mbridge_cm_exits_nor = 0x7f08028b;
  public static final int mbridge_cm_exits_selected = 0x7f08028c;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f08028d;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f08028e;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f08028f;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080290;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080291;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080292;
  public static final int mbridge_cm_forward = 0x7f080293;
  public static final int mbridge_cm_forward_disabled = 0x7f080294;
  public static final int mbridge_cm_forward_nor = 0x7f080295;
  public static final int mbridge_cm_forward_selected = 0x7f080296;
  public static final int mbridge_cm_head = 0x7f080297;
  public static final int mbridge_cm_highlight = 0x7f080298;
  public static final int mbridge_cm_progress = 0x7f080299;
  public static final int mbridge_cm_progress_drawable = 0x7f08029a;
  public static final int mbridge_cm_progress_icon = 0x7f08029b;
  public static final int mbridge_cm_refresh = 0x7f08029c;
  public static final int mbridge_cm_refresh_nor = 0x7f08029d;
  public static final int mbridge_cm_refresh_selected = 0x7f08029e;
  public static final int mbridge_cm_tail = 0x7f08029f;
  public static final int mbridge_demo_star_nor = 0x7f0802a0;
  public static final int mbridge_demo_star_sel = 0x7f0802a1;
  public static final int mbridge_finger_media_control = 0x7f0802a2;
  public static final int mbridge_icon_click_circle = 0x7f0802a3;
  public static final int mbridge_icon_click_hand = 0x7f0802a4;
  public static final int mbridge_icon_play_bg = 0x7f0802a5;
  public static final int mbridge_interstitial_close = 0x7f0802a6;
  public static final int mbridge_interstitial_over = 0x7f0802a7;
  public static final int mbridge_native_advanced_close_icon = 0x7f0802a8;
  public static final int mbridge_native_bg_loading_camera = 0x7f0802a9;
  public static final int mbridge_nativex_close = 0x7f0802aa;
  public static final int mbridge_nativex_cta_land_nor = 0x7f0802ab;
  public static final int mbridge_nativex_cta_land_pre = 0x7f0802ac;
  public static final int mbridge_nativex_cta_por_nor = 0x7f0802ad;
  public static final int mbridge_nativex_cta_por_pre = 0x7f0802ae;
  public static final int mbridge_nativex_full_land_close = 0x7f0802af;
  public static final int mbridge_nativex_full_protial_close = 0x7f0802b0;
  public static final int mbridge_nativex_fullview_background = 0x7f0802b1;
  public static final int mbridge_nativex_pause = 0x7f0802b2;
  public static final int mbridge_nativex_play = 0x7f0802b3;
  public static final int mbridge_nativex_play_bg = 0x7f0802b4;
  public static final int mbridge_nativex_play_progress = 0x7f0802b5;
  /**
   * The eight numbered sound names take 0x7f0802b6 through 0x7f0802bd in numeric order, since each
   * number is a single digit. sound_animation follows at 0x7f0802be because '_' (0x5F) sorts after
   * every digit.
   */
  public static final int mbridge_nativex_sound1 = 0x7f0802b6;
  public static final int mbridge_nativex_sound2 = 0x7f0802b7;
  public static final int mbridge_nativex_sound3 = 0x7f0802b8;
  public static final int mbridge_nativex_sound4 = 0x7f0802b9;
  public static final int mbridge_nativex_sound5 = 0x7f0802ba;
  public static final int mbridge_nativex_sound6 = 0x7f0802bb;
  public static final int mbridge_nativex_sound7 = 0x7f0802bc;
  public static final int mbridge_nativex_sound8 = 0x7f0802bd;
  public static final int mbridge_nativex_sound_animation = 0x7f0802be;
  public static final int mbridge_nativex_sound_bg = 0x7f0802bf;
  public static final int mbridge_nativex_sound_close = 0x7f0802c0;
  public static final int mbridge_nativex_sound_open = 0x7f0802c1;
  public static final int mbridge_order_layout_list_bg = 0x7f0802c2;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0802c3;
  public static final int mbridge_reward_close = 0x7f0802c4;
  public static final int mbridge_reward_close_ec = 0x7f0802c5;
  public static final int mbridge_reward_end_card_shape_bg = 0x7f0802c6;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f0802c7;
  public static final int mbridge_reward_end_land_shape = 0x7f0802c8;
  public static final int mbridge_reward_end_pager_logo = 0x7f0802c9;
  public static final int mbridge_reward_end_shape_oval = 0x7f0802ca;
  public static final int mbridge_reward_flag_cn = 0x7f0802cb;
  public static final int mbridge_reward_flag_en = 0x7f0802cc;
  public static final int mbridge_reward_more_offer_default_bg = 0x7f0802cd;
  public static final int mbridge_reward_notice = 0x7f0802ce;
  public static final int mbridge_reward_popview_close = 0x7f0802cf;
  public static final int mbridge_reward_shape_choice = 0x7f0802d0;
  public static final int mbridge_reward_shape_choice_rl = 0x7f0802d1;
  public static final int mbridge_reward_shape_end_pager = 0x7f0802d2;
  public static final int mbridge_reward_shape_mf_selector = 0x7f0802d3;
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f0802d4;
  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0802d5;
  public static final int mbridge_reward_shape_order = 0x7f0802d6;
  public static final int mbridge_reward_shape_order_history = 0x7f0802d7;
  public static final int mbridge_reward_shape_progress = 0x7f0802d8;
  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0802d9;
  public static final int mbridge_reward_sound_close = 0x7f0802da;
  public static final int mbridge_reward_sound_open = 0x7f0802db;
  /**
   * The two_title names come in land and por pairs, with land first because 'l' < 'p'. The first
   * pair is 0x7f0802dc and 0x7f0802dd, and the last, the russian pair, is 0x7f0802e8 and
   * 0x7f0802e9.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f0802dc;
  public static final int mbridge_reward_two_title_arabia_por = 0x7f0802dd;
  public static final int mbridge_reward_two_title_en_land = 0x7f0802de;
  public static final int mbridge_reward_two_title_en_por = 0x7f0802df;
  public static final int mbridge_reward_two_title_france_land = 0x7f0802e0;
  public static final int mbridge_reward_two_title_france_por = 0x7f0802e1;
  public static final int mbridge_reward_two_title_germany_land = 0x7f0802e2;
  public static final int mbridge_reward_two_title_germany_por = 0x7f0802e3;
  public static final int mbridge_reward_two_title_japan_land = 0x7f0802e4;
  public static final int mbridge_reward_two_title_japan_por = 0x7f0802e5;
  public static final int mbridge_reward_two_title_korea_land = 0x7f0802e6;
  public static final int mbridge_reward_two_title_korea_por = 0x7f0802e7;
  public static final int mbridge_reward_two_title_russian_land = 0x7f0802e8;
  public static final int mbridge_reward_two_title_russian_por = 0x7f0802e9;
  /**
   * The zh forms take 0x7f0802ea and 0x7f0802eb and sort after russian since 'z' is the highest
   * letter. The longer zh_trad comes after zh.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f0802ea;
  public static final int mbridge_reward_two_title_zh_trad = 0x7f0802eb;
  public static final int mbridge_reward_user = 0x7f0802ec;
  public static final int mbridge_reward_vast_end_close = 0x7f0802ed;
  public static final int mbridge_reward_vast_end_ok = 0x7f0802ee;
  public static final int mbridge_reward_video_icon = 0x7f0802ef;
  public static final int mbridge_reward_video_progress_bg = 0x7f0802f0;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f0802f1;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f0802f2;
  public static final int mbridge_shape_btn = 0x7f0802f3;
  public static final int mbridge_shape_corners_bg = 0x7f0802f4;
  public static final int mbridge_shape_line = 0x7f0802f5;
  public static final int mbridge_shape_splash_circle_14 = 0x7f0802f6;
  public static final int mbridge_shape_splash_corners_14 = 0x7f0802f7;
  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f0802f8;
  public static final int mbridge_slide_hand = 0x7f0802f9;
  public static final int mbridge_slide_rightarrow = 0x7f0802fa;
  /**
   * The right_bottom_corner names take 0x7f0802fb for en and 0x7f0802fc for zh. The splash_pop_ad
   * pair below does the same, with the bare form at 0x7f080308 and the en form at 0x7f080309.
   */
  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f0802fb;
  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f0802fc;
  public static final int mbridge_splash_btn_arrow_right = 0x7f0802fd;
  public static final int mbridge_splash_btn_circle = 0x7f0802fe;
  public static final int mbridge_splash_btn_finger = 0x7f0802ff;
  public static final int mbridge_splash_btn_go = 0x7f080300;
  public static final int mbridge_splash_btn_light = 0x7f080301;
  public static final int mbridge_splash_button_bg_gray = 0x7f080302;
  public static final int mbridge_splash_button_bg_gray_55 = 0x7f080303;
  public static final int mbridge_splash_button_bg_green = 0x7f080304;
  public static final int mbridge_splash_close_bg = 0x7f080305;
  public static final int mbridge_splash_m_circle = 0x7f080306;
  public static final int mbridge_splash_notice = 0x7f080307;
  public static final int mbridge_splash_pop_ad = 0x7f080308;
  public static final int mbridge_splash_pop_ad_en = 0x7f080309;
  public static final int mbridge_splash_popview_close = 0x7f08030a;
  public static final int mbridge_splash_popview_default = 0x7f08030b;
  /**
   * The star names go full_star 0x7f08030c, full_while_star 0x7f08030d and half_star 0x7f08030e.
   * At the first differing character 's' < 'w' puts full_star first, and 'f' < 'h' puts both full
   * forms before half.
   */
  public static final int mbridge_video_common_full_star = 0x7f08030c;
  public static final int mbridge_video_common_full_while_star = 0x7f08030d;
  public static final int mbridge_video_common_half_star = 0x7f08030e;
  /**
   * mtrl_ names come after mbridge_ ones because 't' > 'b', so this first mtrl_ id is 0x7f08030f,
   * one above the last name of the previous block.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f08030f;
  /**
   * The ten checkbox button ids take 0x7f080310 to 0x7f080319. The bare button name comes first,
   * and the icon forms (0x7f080312 to 0x7f080318) sort between checked_unchecked and
   * unchecked_checked because "c" < "i" < "u".
   */
  public static final int mtrl_checkbox_button = 0x7f080310;
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f080311;
  public static final int mtrl_checkbox_button_icon = 0x7f080312;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080313;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080314;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080315;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080316;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080317;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080318;
  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080319;
  public static final int mtrl_dialog_background = 0x7f08031a;
  public static final int mtrl_dropdown_arrow = 0x7f08031b;
  public static final int mtrl_ic_arrow_drop_down = 0x7f08031c;
  public static final int mtrl_ic_arrow_drop_up = 0x7f08031d;
  public static final int mtrl_ic_cancel = 0x7f08031e;
  public static final int mtrl_ic_check_mark = 0x7f08031f;
  public static final int mtrl_ic_checkbox_checked = 0x7f080320;
  public static final int mtrl_ic_checkbox_unchecked = 0x7f080321;
  public static final int mtrl_ic_error = 0x7f080322;
  public static final int mtrl_ic_indeterminate = 0x7f080323;
  public static final int mtrl_navigation_bar_item_background = 0x7f080324;
  public static final int mtrl_popupmenu_background = 0x7f080325;
  public static final int mtrl_popupmenu_background_overlay = 0x7f080326;
  /**
   * The ten switch thumb ids take 0x7f080327 to 0x7f080330. Each bare state word sorts before its
   * longer forms, for example pressed 0x7f08032b before pressed_checked 0x7f08032c and
   * pressed_unchecked 0x7f08032d.
   */
  public static final int mtrl_switch_thumb = 0x7f080327;
  public static final int mtrl_switch_thumb_checked = 0x7f080328;
  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080329;
  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f08032a;
  public static final int mtrl_switch_thumb_pressed = 0x7f08032b;
  public static final int mtrl_switch_thumb_pressed_checked = 0x7f08032c;
  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08032d;
  public static final int mtrl_switch_thumb_unchecked = 0x7f08032e;
  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08032f;
  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f080330;
  /**
   * The track names take 0x7f080331 and 0x7f080332 and come after all thumb names since "tr" >
   * "th". The tabs indicator name follows at 0x7f080333 because 'a' < 'w' orders "tabs" after
   * "switch".
   */
  public static final int mtrl_switch_track = 0x7f080331;
  public static final int mtrl_switch_track_decoration = 0x7f080332;
  public static final int mtrl_tabs_default_indicator = 0x7f080333;
  public static final int navigation_empty_icon = 0x7f080334;
  public static final int notification_action_background = 0x7f080335;
  /**
   * The notification background ids run from 0x7f080336 to 0x7f08033b. The low forms (0x7f080337
   * to 0x7f080339) come before the normal forms because 'l' < 'n', and each _pressed form sorts
   * after the shorter name it extends.
   */
  public static final int notification_bg = 0x7f080336;
  public static final int notification_bg_low = 0x7f080337;
  public static final int notification_bg_low_normal = 0x7f080338;
  public static final int notification_bg_low_pressed = 0x7f080339;
  public static final int notification_bg_normal = 0x7f08033a;
  public static final int notification_bg_normal_pressed = 0x7f08033b;
  public static final int notification_icon_background = 0x7f08033c;
  public static final int notification_oversize_large_icon_bg = 0x7f08033d;
  public static final int notification_template_icon_bg = 0x7f08033e;
  public static final int notification_template_icon_low_bg = 0x7f08033f;
  public static final int notification_tile_bg = 0x7f080340;
  public static final int notify_panel_notification_icon_bg = 0x7f080341;
  public static final int offline_dialog_background = 0x7f080342;
  public static final int offline_dialog_default_icon_42dp = 0x7f080343;
  public static final int progress_seekbar = 0x7f080344;
  public static final int rectangle_arrow_bottom = 0x7f080345;
  /**
   * The five state_ ids take 0x7f080346 to 0x7f08034a in order of the word after state_. action
   * comes before color, which comes before ic.
   */
  public static final int state_action_bath_scan_home = 0x7f080346;
  public static final int state_action_filter_history = 0x7f080347;
  public static final int state_action_select_bath_scan = 0x7f080348;
  public static final int state_color_item_code = 0x7f080349;
  public static final int state_ic_flash_enable = 0x7f08034a;
  public static final int tab_background_selector = 0x7f08034b;
  public static final int test_level_drawable = 0x7f08034c;
  /**
   * The names beginning with 't' before the two-letter prefix block (thumb, toast, tooltip, track)
   * take 0x7f08034d to 0x7f080352. Within them "th" < "to" < "tr", and tooltip dark comes before
   * light.
   */
  public static final int thumb_seekbar = 0x7f08034d;
  public static final int thumb_selector = 0x7f08034e;
  public static final int toast_frame = 0x7f08034f;
  public static final int tooltip_frame_dark = 0x7f080350;
  public static final int tooltip_frame_light = 0x7f080351;
  public static final int track_selector = 0x7f080352;
  /**
   * The last block starts here at 0x7f080353 and runs to the final field at 0x7f0803a9. 0x3a9 -
   * 0x353 = 0x56 = 86 steps cover 87 names.
   */
  public static final int tt_ad_arrow_backward = 0x7f080353;
  public static final int tt_ad_arrow_forward = 0x7f080354;
  public static final int tt_ad_bg_header_gradient = 0x7f080355;
  /**
   * Size suffixes compare as text. _300_250 (0x7f080356) comes before _320_50 (0x7f080357)
   * because, at the second digit, '0' < '2'.
   */
  public static final int tt_ad_closed_background_300_250 = 0x7f080356;
  public static final int tt_ad_closed_background_320_50 = 0x7f080357;
  public static final int tt_ad_feedback = 0x7f080358;
  public static final int tt_ad_feedback_new = 0x7f080359;
  public static final int tt_ad_link = 0x7f08035a;
  public static final int tt_ad_logo = 0x7f08035b;
  public static final int tt_ad_refresh = 0x7f08035c;
  public static final int tt_ad_threedots = 0x7f08035d;
  public static final int tt_ad_xmark = 0x7f08035e;
  public static final int tt_ad_zoom_down = 0x7f08035f;
  public static final int tt_ad_zoom_up = 0x7f080360;
  public static final int tt_app_open_top_bg = 0x7f080361;
  public static final int tt_blue_hand = 0x7f080362;
  public static final int tt_button_back = 0x7f080363;
  public static final int tt_button_blue_back = 0x7f080364;
  public static final int tt_close_btn = 0x7f080365;
  public static final int tt_close_move_details_normal = 0x7f080366;
  public static final int tt_close_move_details_pressed = 0x7f080367;
  /**
   * A trailing digit sorts after the shorter name, so dislike_icon is 0x7f080368 and dislike_icon2
   * is 0x7f080369. The same holds for splash_hand (0x7f080385) and splash_hand2 (0x7f080386).
   */
  public static final int tt_dislike_icon = 0x7f080368;
  public static final int tt_dislike_icon2 = 0x7f080369;
  public static final int tt_dislike_toast = 0x7f08036a;
  public static final int tt_enlarge_video = 0x7f08036b;
  public static final int tt_item_background_material = 0x7f08036c;
  /**
   * The four titlebar back names take 0x7f08036d to 0x7f080370. The base comes first, then
   * _for_dark, then _press and _press_for_dark, because '_f' sorts before '_p'.
   */
  public static final int tt_lefterbackicon_titlebar = 0x7f08036d;
  public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f08036e;
  public static final int tt_lefterbackicon_titlebar_press = 0x7f08036f;
  public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f080370;
  public static final int tt_mute = 0x7f080371;
  public static final int tt_new_pause_video = 0x7f080372;
  public static final int tt_new_pause_video_press = 0x7f080373;
  public static final int tt_new_play_video = 0x7f080374;
  public static final int tt_normalscreen_loading = 0x7f080375;
  public static final int tt_pangle_ad_close_drawable = 0x7f080376;
  public static final int tt_refreshing_video_textpage_normal = 0x7f080377;
  public static final int tt_refreshing_video_textpage_pressed = 0x7f080378;
  public static final int tt_report_ad_arrow = 0x7f080379;
  public static final int tt_reward_full_feedback = 0x7f08037a;
  public static final int tt_reward_full_mute = 0x7f08037b;
  public static final int tt_reward_full_unmute = 0x7f08037c;
  /**
   * The shadow titlebar names take 0x7f08037e to 0x7f080381. The _press forms come before
   * _withoutnight since 'p' < 'w', and _press comes before _press_withoutnight.
   */
  public static final int tt_shadow_fullscreen_top = 0x7f08037d;
  public static final int tt_shadow_lefterback_titlebar = 0x7f08037e;
  public static final int tt_shadow_lefterback_titlebar_press = 0x7f08037f;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f080380;
  public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f080381;
  public static final int tt_shrink_fullscreen = 0x7f080382;
  public static final int tt_shrink_video = 0x7f080383;
  public static final int tt_skip_btn = 0x7f080384;
  public static final int tt_splash_hand = 0x7f080385;
  public static final int tt_splash_hand2 = 0x7f080386;
  public static final int tt_splash_rock = 0x7f080387;
  public static final int tt_splash_shake_hand = 0x7f080388;
  public static final int tt_splash_slide_right_bg = 0x7f080389;
  public static final int tt_splash_slide_right_circle = 0x7f08038a;
  public static final int tt_splash_slide_up_10 = 0x7f08038b;
  public static final int tt_splash_slide_up_arrow = 0x7f08038c;
  public static final int tt_splash_slide_up_bg = 0x7f08038d;
  public static final int tt_splash_slide_up_circle = 0x7f08038e;
  public static final int tt_splash_slide_up_finger = 0x7f08038f;
  public static final int tt_splash_twist = 0x7f080390;
  public static final int tt_splash_unlock_btn_bg = 0x7f080391;
  public static final int tt_splash_unlock_icon_empty = 0x7f080392;
  public static final int tt_splash_unlock_image_arrow = 0x7f080393;
  public static final int tt_splash_unlock_image_go = 0x7f080394;
  /**
   * star, star_thick and star_thick_dark take 0x7f080395, 0x7f080396 and 0x7f080397, each longer
   * name one above the name it extends.
   */
  public static final int tt_star = 0x7f080395;
  public static final int tt_star_thick = 0x7f080396;
  public static final int tt_star_thick_dark = 0x7f080397;
  public static final int tt_suggestion_logo = 0x7f080398;
  public static final int tt_titlebar_close_drawable = 0x7f080399;
  public static final int tt_titlebar_close_for_dark = 0x7f08039a;
  public static final int tt_titlebar_close_press = 0x7f08039b;
  public static final int tt_titlebar_close_press_for_dark = 0x7f08039c;
  public static final int tt_ugen_rating_star = 0x7f08039d;
  public static final int tt_unmute = 0x7f08039e;
  public static final int tt_up_slide = 0x7f08039f;
  public static final int tt_user = 0x7f0803a0;
  public static final int tt_user_info = 0x7f0803a1;
  public static final int tt_video_close_drawable = 0x7f0803a2;
  public static final int tt_white_hand = 0x7f0803a3;
  public static final int tt_white_lefterbackicon_titlebar = 0x7f0803a4;
  public static final int tt_white_lefterbackicon_titlebar_press = 0x7f0803a5;
  public static final int tt_white_righterbackicon_titlebar = 0x7f0803a6;
  public static final int tt_white_slide_up = 0x7f0803a7;
  public static final int tt_wriggle_union = 0x7f0803a8;
  /**
   * Last field and highest value in the class. From 0x7f08005a to here the span covers 0x3a9 -
   * 0x5a + 1 = 848 values. The class has 825 fields, so the other 23 values in the span, the gaps
   * noted above, belong to no field here.
   */
  public static final int tt_wriggle_union_white = 0x7f0803a9;
}
