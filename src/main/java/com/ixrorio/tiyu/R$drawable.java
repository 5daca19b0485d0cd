/*
 * Defines 757 public int constants, one per name, with no methods and no mutable state, so callers
 * only ever read them. The names are laid out in ASCII order and the values climb by exactly one
 * per entry, from 0x7f080007 to 0x7f0802fb, so the order of the lines and the order of the numbers
 * stay in step across the whole class. Nothing has to be called or set up first: reading a field
 * is the only thing the code supports.
 */
package com.ixrorio.tiyu;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * by other classes. Every field is a static final int set from a literal, which makes it a
 * constant variable: reading one does not trigger initialization of this class, and there is no
 * shared state to guard between threads.
 */
public final class R$drawable {
  /**
   * The sole constructor is private and empty, and nothing in the class calls it, so other code
   * cannot create an instance and reaches the fields only through the class name.
   */
  private R$drawable() {}

  /**
   * Lowest value in the run. Its low 16 bits are 0x0007, so position 0 in the list maps to 7 and
   * later entries follow as 0x7f080007 plus their zero-based position; for example position 3
   * gives 0x7f08000a, which is the value of abc_btn_check_material.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Because these fields are compile-time constants, Java copies the number itself into any class
   * that reads it; if a value here changes, code compiled against the old value keeps using the
   * old number until it is recompiled too.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  /**
   * Constant expressions like this may serve as case labels in a switch; since no two fields in
   * the class share a value, a switch over several of them never hits a duplicate-label compile
   * error.
   */
  public static final int abc_btn_borderless_material = 0x7f080009;

  /**
   * Value 0x7f08000a, position 3, matching the 0x7f080007-plus-position rule given for the first
   * entry.
   */
  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * A name that extends another name sorts right after it, which is why the _anim variant takes
   * 0x7f08000b, directly after the 0x7f08000a of its shorter base name.
   */
  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  /**
   * The suffixes _000 and _015 differ by 15 as text, yet the two entries hold consecutive values
   * 0x7f08000c and 0x7f08000d; the digits in a name play no part in its number.
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  /**
   * Likewise _00001 and _00012 land on 0x7f080014 and 0x7f080015, one apart, because only list
   * position sets the value.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  /**
   * The low byte rolls over from 0x1f to 0x20 here, which is 31 to 32 in decimal; the values are
   * plain consecutive ints, so this carry is ordinary arithmetic and does not mark a new group.
   */
  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  /**
   * Long names need no special treatment: the entry still takes the next value, 0x7f080031, one
   * above the 0x7f080030 just before it.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last of the names sharing the abc_ prefix. Its low bits 0x55 are 85, position 78, so those 79
   * names occupy 0x7f080007 through 0x7f080055 with no gaps.
   */
  public static final int abc_vector_test = 0x7f080055;

  /**
   * 'n' sorts after 'b', so this name comes straight after the abc_ group and takes the next
   * value, 0x7f080056, at position 79.
   */
  public static final int anim_video_playing_status = 0x7f080056;

  public static final int app_bg_confirm_dialog = 0x7f080057;

  public static final int avd_hide_password = 0x7f080058;

  public static final int avd_show_password = 0x7f080059;

  /**
   * First of 62 names starting with bg_, which span 0x7f08005a to 0x7f080097; 0x97 minus 0x5a is
   * 61, plus one for the first entry gives 62.
   */
  public static final int bg_analysis_report = 0x7f08005a;

  public static final int bg_app_update = 0x7f08005b;

  public static final int bg_black_round_rect = 0x7f08005c;

  public static final int bg_body_bad = 0x7f08005d;

  public static final int bg_body_empty = 0x7f08005e;

  public static final int bg_body_good = 0x7f08005f;

  public static final int bg_button = 0x7f080060;

  public static final int bg_card_dotted_line = 0x7f080061;

  public static final int bg_chat_marker_point_calorie = 0x7f080062;

  public static final int bg_chat_marker_point_heart_rate = 0x7f080063;

  public static final int bg_chat_marker_point_steps = 0x7f080064;

  /**
   * Comparing with the name above, the first difference is 'r' against 't' within the sixth letter
   * of the shared word, and 'r' (0x72) sorts below 't' (0x74), so this entry follows at 0x7f080065
   * whatever comes after that letter.
   */
  public static final int bg_chat_market_point_distance = 0x7f080065;

  public static final int bg_check_report_btn = 0x7f080066;

  public static final int bg_check_report_btn_orange = 0x7f080067;

  public static final int bg_device_indicator_remind = 0x7f080068;

  public static final int bg_device_info = 0x7f080069;

  public static final int bg_device_target_finish_remind = 0x7f08006a;

  public static final int bg_empty_data = 0x7f08006b;

  public static final int bg_gradient_black_opacity = 0x7f08006c;

  public static final int bg_gradient_blood_oxygen = 0x7f08006d;

  public static final int bg_gradient_blood_pressure = 0x7f08006e;

  public static final int bg_gradient_blood_sugar = 0x7f08006f;

  /**
   * Placed after the blood_ names because "bl" and "bo" first differ at 'l' (0x6C) versus 'o'
   * (0x6F).
   */
  public static final int bg_gradient_bottom_radius_8_black_opacity = 0x7f080070;

  public static final int bg_gradient_heart_rate = 0x7f080071;

  public static final int bg_gradient_home = 0x7f080072;

  public static final int bg_gradient_met = 0x7f080073;

  public static final int bg_gradient_pressure = 0x7f080074;

  public static final int bg_gradient_radius_22_blue_btn = 0x7f080075;

  public static final int bg_gradient_radius_22_orange_btn = 0x7f080076;

  /**
   * Names are compared character by character, not numerically: radius_22 sorts before radius_8
   * because '2' is below '8', so the size of an embedded number has no effect on where an entry
   * lands.
   */
  public static final int bg_gradient_radius_8_light_blue_to_white = 0x7f080077;

  public static final int bg_gradient_radius_8_orange = 0x7f080078;

  public static final int bg_gradient_service_shop_tab = 0x7f080079;

  public static final int bg_gradient_service_shop_title = 0x7f08007a;

  public static final int bg_gradient_sleep = 0x7f08007b;

  public static final int bg_gradient_temperature = 0x7f08007c;

  public static final int bg_gradient_top_radius_8_black_opacity = 0x7f08007d;

  public static final int bg_health_bad = 0x7f08007e;

  public static final int bg_health_empty = 0x7f08007f;

  public static final int bg_health_good = 0x7f080080;

  public static final int bg_how_to_use = 0x7f080081;

  public static final int bg_join_sports_rank = 0x7f080082;

  public static final int bg_kid_yellow = 0x7f080083;

  public static final int bg_met_circle = 0x7f080084;

  public static final int bg_mine_header = 0x7f080085;

  public static final int bg_mine_top_bg = 0x7f080086;

  public static final int bg_my_service_title_tag = 0x7f080087;

  public static final int bg_number_count_divider = 0x7f080088;

  public static final int bg_number_count_layout = 0x7f080089;

  public static final int bg_other_testing_record = 0x7f08008a;

  public static final int bg_rectangle_radius_8_orange_border_yellow = 0x7f08008b;

  public static final int bg_search_device_circle = 0x7f08008c;

  public static final int bg_search_device_turn = 0x7f08008d;

  public static final int bg_service_progress_list = 0x7f08008e;

  public static final int bg_special_detection = 0x7f08008f;

  public static final int bg_sports_eyesight = 0x7f080090;

  public static final int bg_sports_motion = 0x7f080091;

  public static final int bg_sports_ranking_header = 0x7f080092;

  public static final int bg_sports_ranking_medal = 0x7f080093;

  public static final int bg_text_press_color_grey = 0x7f080094;

  public static final int bg_watch_cover_load_fail = 0x7f080095;

  /**
   * Placed before bg_white_radius_6 because the second letter after "bg_w" is 'a' here and 'h'
   * there.
   */
  public static final int bg_watch_fang = 0x7f080096;

  public static final int bg_white_radius_6 = 0x7f080097;

  /**
   * 'r' follows 'g', so names starting "br" come after every "bg" name; this one takes 0x7f080098,
   * one past the last bg_ value 0x7f080097.
   */
  public static final int brvah_sample_footer_loading = 0x7f080098;

  public static final int brvah_sample_footer_loading_progress = 0x7f080099;

  public static final int btn_add_ranking = 0x7f08009a;

  public static final int btn_check_report = 0x7f08009b;

  public static final int btn_check_white_default = 0x7f08009c;

  public static final int btn_check_white_select = 0x7f08009d;

  public static final int btn_checkbox_checked_mtrl = 0x7f08009e;

  /**
   * Two names that extend btn_checkbox_checked_mtrl sit between it and
   * btn_checkbox_unchecked_mtrl, because "checked" and "unchecked" first differ at 'c' versus 'u',
   * and the longer name only comes after its shorter prefix.
   */
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08009f;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800a0;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800a1;

  public static final int btn_join_ranking = 0x7f0800a2;

  public static final int btn_more_blue = 0x7f0800a3;

  public static final int btn_option_white = 0x7f0800a4;

  public static final int btn_radio_off_mtrl = 0x7f0800a5;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800a6;

  public static final int btn_radio_on_mtrl = 0x7f0800a7;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800a8;

  public static final int btn_switch_close = 0x7f0800a9;

  public static final int btn_switch_open = 0x7f0800aa;

  /**
   * Position 164: 0x7f0800ab minus 0x7f080007 is 0xa4, which is 164.
   */
  public static final int cb_password_visible_change_selector = 0x7f0800ab;

  public static final int common_dialog_loading_anim = 0x7f0800ac;

  public static final int common_dialog_shape_bg = 0x7f0800ad;

  public static final int common_ic_back = 0x7f0800ae;

  public static final int common_loading_dialog_bg = 0x7f0800af;

  public static final int default_scroll_handle_bottom = 0x7f0800b0;

  public static final int default_scroll_handle_left = 0x7f0800b1;

  public static final int default_scroll_handle_right = 0x7f0800b2;

  public static final int default_scroll_handle_top = 0x7f0800b3;

  public static final int design_fab_background = 0x7f0800b4;

  public static final int design_ic_visibility = 0x7f0800b5;

  public static final int design_ic_visibility_off = 0x7f0800b6;

  public static final int design_password_eye = 0x7f0800b7;

  public static final int design_snackbar_background = 0x7f0800b8;

  public static final int et_cursor_color_grey = 0x7f0800b9;

  /**
   * First of the names starting with ic_, which run up to ic_mtrl_chip_close_circle at 0x7f0800c7.
   */
  public static final int ic_check_white_24dp = 0x7f0800ba;

  public static final int ic_clear_white_24dp = 0x7f0800bb;

  public static final int ic_clock_black_24dp = 0x7f0800bc;

  public static final int ic_dialog_close = 0x7f0800bd;

  public static final int ic_dialog_default = 0x7f0800be;

  public static final int ic_error_outline_white_24dp = 0x7f0800bf;

  public static final int ic_info_outline_white_24dp = 0x7f0800c0;

  public static final int ic_keyboard_black_24dp = 0x7f0800c1;

  public static final int ic_launcher_background = 0x7f0800c2;

  public static final int ic_launcher_foreground = 0x7f0800c3;

  public static final int ic_mtrl_checked_circle = 0x7f0800c4;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800c5;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800c6;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800c7;

  /**
   * Every ic_ name precedes every icon_ name because the third character is '_' (0x5F) in one and
   * 'o' (0x6F) in the other. This is the first of 292 icon_ names, spanning 0x7f0800c8 to
   * 0x7f0801eb; 491 minus 200 plus one is 292.
   */
  public static final int icon_about = 0x7f0800c8;

  /**
   * A name that extends another directly follows it, so icon_about_logo takes 0x7f0800c9 right
   * after icon_about's 0x7f0800c8.
   */
  public static final int icon_about_logo = 0x7f0800c9;

  public static final int icon_action_default = 0x7f0800ca;

  public static final int icon_action_select = 0x7f0800cb;

  public static final int icon_add = 0x7f0800cc;

  public static final int icon_add_button = 0x7f0800cd;

  public static final int icon_add_count = 0x7f0800ce;

  public static final int icon_add_device = 0x7f0800cf;

  public static final int icon_add_grey_small = 0x7f0800d0;

  public static final int icon_address = 0x7f0800d1;

  public static final int icon_address_line = 0x7f0800d2;

  public static final int icon_address_more = 0x7f0800d3;

  public static final int icon_address_my_service = 0x7f0800d4;

  public static final int icon_battery = 0x7f0800d5;

  public static final int icon_blood_sugar = 0x7f0800d6;

  public static final int icon_bloodpressure = 0x7f0800d7;

  public static final int icon_bluetooth_off = 0x7f0800d8;

  public static final int icon_bluetooth_on = 0x7f0800d9;

  public static final int icon_calendar = 0x7f0800da;

  public static final int icon_calendar_left = 0x7f0800db;

  public static final int icon_calendar_right = 0x7f0800dc;

  public static final int icon_cancel_grey_small = 0x7f0800dd;

  public static final int icon_card_drag = 0x7f0800de;

  public static final int icon_card_manager_add = 0x7f0800df;

  public static final int icon_card_manager_delete = 0x7f0800e0;

  public static final int icon_check_default = 0x7f0800e1;

  public static final int icon_check_select_blue = 0x7f0800e2;

  /**
   * After "icon_check_select" the next character is '_' (0x5F) in the name above and 'e' (0x65)
   * here, so icon_check_select_blue takes 0x7f0800e2 and this name takes 0x7f0800e3.
   */
  public static final int icon_check_selected = 0x7f0800e3;

  public static final int icon_check_selected_light_blue = 0x7f0800e4;

  public static final int icon_check_tag_green = 0x7f0800e5;

  public static final int icon_check_tag_white = 0x7f0800e6;

  public static final int icon_checked_tag_red = 0x7f0800e7;

  public static final int icon_clean = 0x7f0800e8;

  public static final int icon_clock_time = 0x7f0800e9;

  public static final int icon_clock_white_small = 0x7f0800ea;

  public static final int icon_close = 0x7f0800eb;

  public static final int icon_close_dialog = 0x7f0800ec;

  public static final int icon_close_grey = 0x7f0800ed;

  /**
   * The trailing digit makes this a longer form of icon_close_grey, so it comes straight after it,
   * at 0x7f0800ee against 0x7f0800ed.
   */
  public static final int icon_close_grey2 = 0x7f0800ee;

  public static final int icon_code_bind = 0x7f0800ef;

  public static final int icon_connect_bluetooth_tips = 0x7f0800f0;

  public static final int icon_contacts_delete = 0x7f0800f1;

  public static final int icon_contacts_phone = 0x7f0800f2;

  public static final int icon_contacts_phone_big = 0x7f0800f3;

  public static final int icon_contacts_phone_black = 0x7f0800f4;

  public static final int icon_contacts_setting = 0x7f0800f5;

  public static final int icon_contacts_user_black = 0x7f0800f6;

  public static final int icon_copy_text = 0x7f0800f7;

  public static final int icon_course_item_video = 0x7f0800f8;

  public static final int icon_delete_button = 0x7f0800f9;

  public static final int icon_delete_clear = 0x7f0800fa;

  public static final int icon_delete_red = 0x7f0800fb;

  public static final int icon_detected_tag = 0x7f0800fc;

  public static final int icon_device_blood_oxygen_saturation = 0x7f0800fd;

  public static final int icon_device_clock = 0x7f0800fe;

  public static final int icon_device_contacts = 0x7f0800ff;

  /**
   * The low 16 bits cross from 0x00ff to 0x0100 (256) here, position 249, since 256 minus 7 is
   * 249; the run carries on without a break.
   */
  public static final int icon_device_data_tag_height = 0x7f080100;

  public static final int icon_device_data_tag_low = 0x7f080101;

  public static final int icon_device_dial = 0x7f080102;

  public static final int icon_device_dingding = 0x7f080103;

  public static final int icon_device_function_contacts = 0x7f080104;

  public static final int icon_device_function_news = 0x7f080105;

  public static final int icon_device_function_setup = 0x7f080106;

  public static final int icon_device_function_sit = 0x7f080107;

  public static final int icon_device_function_sport = 0x7f080108;

  public static final int icon_device_function_target = 0x7f080109;

  public static final int icon_device_function_thing = 0x7f08010a;

  public static final int icon_device_function_watch_dial = 0x7f08010b;

  /**
   * 'w' is the highest first letter among the icon_device_function_ names, so this is the last of
   * them at 0x7f08010c, before icon_device_message.
   */
  public static final int icon_device_function_water = 0x7f08010c;

  public static final int icon_device_message = 0x7f08010d;

  public static final int icon_device_mett = 0x7f08010e;

  public static final int icon_device_more = 0x7f08010f;

  public static final int icon_device_news = 0x7f080110;

  public static final int icon_device_other = 0x7f080111;

  public static final int icon_device_phone = 0x7f080112;

  public static final int icon_device_pressure = 0x7f080113;

  public static final int icon_device_qq = 0x7f080114;

  public static final int icon_device_remind = 0x7f080115;

  public static final int icon_device_setup = 0x7f080116;

  public static final int icon_device_signal = 0x7f080117;

  public static final int icon_device_sit = 0x7f080118;

  public static final int icon_device_sleep = 0x7f080119;

  public static final int icon_device_sport = 0x7f08011a;

  public static final int icon_device_target = 0x7f08011b;

  public static final int icon_device_temperature = 0x7f08011c;

  public static final int icon_device_thing = 0x7f08011d;

  public static final int icon_device_water = 0x7f08011e;

  public static final int icon_device_wechat = 0x7f08011f;

  public static final int icon_dialog_close = 0x7f080120;

  public static final int icon_down_blue = 0x7f080121;

  public static final int icon_ed_clear = 0x7f080122;

  public static final int icon_edit_address = 0x7f080123;

  public static final int icon_edit_grey_small = 0x7f080124;

  public static final int icon_error_tips = 0x7f080125;

  public static final int icon_estimate = 0x7f080126;

  public static final int icon_event_tag_blue = 0x7f080127;

  public static final int icon_event_tag_green = 0x7f080128;

  public static final int icon_event_tag_orange = 0x7f080129;

  public static final int icon_event_tag_puper = 0x7f08012a;

  public static final int icon_exit_rank = 0x7f08012b;

  public static final int icon_eye_close = 0x7f08012c;

  public static final int icon_eye_open = 0x7f08012d;

  public static final int icon_factory_data_reset = 0x7f08012e;

  public static final int icon_firmware_update = 0x7f08012f;

  public static final int icon_head_boy = 0x7f080130;

  /**
   * The base icon_head_boy comes first, then its _default and _select forms in letter order, at
   * 0x7f080130 through 0x7f080132.
   */
  public static final int icon_head_boy_default = 0x7f080131;

  public static final int icon_head_boy_select = 0x7f080132;

  public static final int icon_head_girl = 0x7f080133;

  public static final int icon_head_girl_default = 0x7f080134;

  public static final int icon_head_girl_select = 0x7f080135;

  /**
   * Follows the icon_head_girl names because after "icon_head" the next character is '_' (0x5F)
   * there and 'e' (0x65) here.
   */
  public static final int icon_header_man = 0x7f080136;

  public static final int icon_health_default = 0x7f080137;

  public static final int icon_health_select = 0x7f080138;

  public static final int icon_heart_rate = 0x7f080139;

  public static final int icon_help = 0x7f08013a;

  public static final int icon_home_bu = 0x7f08013b;

  public static final int icon_home_collapse = 0x7f08013c;

  public static final int icon_home_dropdown = 0x7f08013d;

  public static final int icon_home_elderly = 0x7f08013e;

  public static final int icon_home_expand = 0x7f08013f;

  public static final int icon_home_goods_all_type = 0x7f080140;

  public static final int icon_home_gps_address = 0x7f080141;

  public static final int icon_home_height = 0x7f080142;

  public static final int icon_home_illness = 0x7f080143;

  public static final int icon_home_ka = 0x7f080144;

  public static final int icon_home_more = 0x7f080145;

  public static final int icon_home_putaway = 0x7f080146;

  public static final int icon_home_quality = 0x7f080147;

  public static final int icon_home_report = 0x7f080148;

  public static final int icon_home_scan = 0x7f080149;

  public static final int icon_home_sentiment = 0x7f08014a;

  public static final int icon_home_service = 0x7f08014b;

  public static final int icon_home_spine = 0x7f08014c;

  public static final int icon_home_sport = 0x7f08014d;

  public static final int icon_home_weight = 0x7f08014e;

  public static final int icon_how_to_use = 0x7f08014f;

  public static final int icon_immediately_buy = 0x7f080150;

  public static final int icon_indicator_height = 0x7f080151;

  public static final int icon_indicator_low = 0x7f080152;

  public static final int icon_indicator_low_blue = 0x7f080153;

  public static final int icon_indicator_normal = 0x7f080154;

  public static final int icon_join_rank = 0x7f080155;

  public static final int icon_kids_logo = 0x7f080156;

  public static final int icon_link = 0x7f080157;

  public static final int icon_list_menu_closed_black = 0x7f080158;

  public static final int icon_list_menu_closed_grey = 0x7f080159;

  public static final int icon_list_menu_expan_black = 0x7f08015a;

  public static final int icon_list_menu_expan_grey = 0x7f08015b;

  public static final int icon_loading_arrow_down = 0x7f08015c;

  public static final int icon_loading_arrow_up = 0x7f08015d;

  public static final int icon_man_tag = 0x7f08015e;

  public static final int icon_medal = 0x7f08015f;

  /**
   * The _no1 to _no3 names sit in suffix order at 0x7f080160 to 0x7f080162, and icon_medal_rope
   * follows because 'r' sorts after 'n'.
   */
  public static final int icon_medal_no1 = 0x7f080160;

  public static final int icon_medal_no2 = 0x7f080161;

  public static final int icon_medal_no3 = 0x7f080162;

  public static final int icon_medal_rope = 0x7f080163;

  public static final int icon_message = 0x7f080164;

  public static final int icon_monitor_default = 0x7f080165;

  public static final int icon_monitor_select = 0x7f080166;

  public static final int icon_more_black = 0x7f080167;

  public static final int icon_more_blue = 0x7f080168;

  public static final int icon_more_green = 0x7f080169;

  public static final int icon_more_grey = 0x7f08016a;

  /**
   * Suffix digits sort below letters, so icon_more_grey2 takes 0x7f08016b and icon_more_light_blue
   * comes after it at 0x7f08016c.
   */
  public static final int icon_more_grey2 = 0x7f08016b;

  public static final int icon_more_light_blue = 0x7f08016c;

  public static final int icon_more_orange = 0x7f08016d;

  public static final int icon_more_orange2 = 0x7f08016e;

  public static final int icon_more_purple = 0x7f08016f;

  public static final int icon_more_text = 0x7f080170;

  public static final int icon_msg_bloodoxygen = 0x7f080171;

  public static final int icon_msg_bloodpressure = 0x7f080172;

  public static final int icon_msg_foot = 0x7f080173;

  public static final int icon_msg_heart = 0x7f080174;

  public static final int icon_msg_logo = 0x7f080175;

  public static final int icon_msg_temperature = 0x7f080176;

  public static final int icon_mubiao = 0x7f080177;

  public static final int icon_my_address = 0x7f080178;

  public static final int icon_my_equipment = 0x7f080179;

  public static final int icon_my_group = 0x7f08017a;

  public static final int icon_my_message = 0x7f08017b;

  public static final int icon_my_name_edit = 0x7f08017c;

  public static final int icon_my_notice = 0x7f08017d;

  public static final int icon_my_order = 0x7f08017e;

  public static final int icon_my_study = 0x7f08017f;

  public static final int icon_next_orange = 0x7f080180;

  public static final int icon_not_found_device = 0x7f080181;

  public static final int icon_notice_off = 0x7f080182;

  public static final int icon_nutrition_default = 0x7f080183;

  public static final int icon_nutrition_select = 0x7f080184;

  public static final int icon_order_status_close = 0x7f080185;

  public static final int icon_order_status_complete = 0x7f080186;

  public static final int icon_order_status_wait_pay = 0x7f080187;

  public static final int icon_pay_check_default = 0x7f080188;

  public static final int icon_pay_check_select = 0x7f080189;

  public static final int icon_pay_fail = 0x7f08018a;

  public static final int icon_pay_offline = 0x7f08018b;

  public static final int icon_pay_success = 0x7f08018c;

  public static final int icon_pay_wechat = 0x7f08018d;

  public static final int icon_pdf_logo = 0x7f08018e;

  public static final int icon_phone = 0x7f08018f;

  public static final int icon_phone_service = 0x7f080190;

  public static final int icon_pop_triangle = 0x7f080191;

  public static final int icon_posture_default = 0x7f080192;

  public static final int icon_posture_select = 0x7f080193;

  public static final int icon_qcore_small = 0x7f080194;

  public static final int icon_qrcode_green_small = 0x7f080195;

  public static final int icon_qrcode_orange_small = 0x7f080196;

  public static final int icon_question_mark = 0x7f080197;

  public static final int icon_question_small = 0x7f080198;

  public static final int icon_question_small_grey = 0x7f080199;

  public static final int icon_questions = 0x7f08019a;

  public static final int icon_ranking = 0x7f08019b;

  /**
   * The names starting icon_rb_ run in pairs, a _default then a _select, since 'd' sorts before
   * 's'; the six pairs cover 0x7f08019c to 0x7f0801a7.
   */
  public static final int icon_rb_administration_default = 0x7f08019c;

  public static final int icon_rb_administration_select = 0x7f08019d;

  public static final int icon_rb_course_default = 0x7f08019e;

  public static final int icon_rb_course_select = 0x7f08019f;

  public static final int icon_rb_device_default = 0x7f0801a0;

  public static final int icon_rb_device_select = 0x7f0801a1;

  public static final int icon_rb_home_default = 0x7f0801a2;

  public static final int icon_rb_home_select = 0x7f0801a3;

  public static final int icon_rb_my_default = 0x7f0801a4;

  public static final int icon_rb_my_select = 0x7f0801a5;

  public static final int icon_rb_service_default = 0x7f0801a6;

  public static final int icon_rb_service_select = 0x7f0801a7;

  public static final int icon_risk_default = 0x7f0801a8;

  public static final int icon_risk_select = 0x7f0801a9;

  public static final int icon_scan_code = 0x7f0801aa;

  public static final int icon_scan_code_blue = 0x7f0801ab;

  public static final int icon_scan_image = 0x7f0801ac;

  public static final int icon_search_blue = 0x7f0801ad;

  public static final int icon_search_grey = 0x7f0801ae;

  public static final int icon_semicolon1 = 0x7f0801af;

  /**
   * The two semicolon names differ only in their last digit, so they take neighbouring values
   * 0x7f0801af and 0x7f0801b0.
   */
  public static final int icon_semicolon2 = 0x7f0801b0;

  public static final int icon_service = 0x7f0801b1;

  public static final int icon_service_estimate = 0x7f0801b2;

  public static final int icon_service_list_more = 0x7f0801b3;

  public static final int icon_service_offline = 0x7f0801b4;

  public static final int icon_service_progress_finish = 0x7f0801b5;

  public static final int icon_service_progress_green = 0x7f0801b6;

  public static final int icon_service_shop_title_tab = 0x7f0801b7;

  public static final int icon_settings = 0x7f0801b8;

  public static final int icon_share = 0x7f0801b9;

  public static final int icon_share_link = 0x7f0801ba;

  public static final int icon_share_quan = 0x7f0801bb;

  public static final int icon_share_wechat = 0x7f0801bc;

  public static final int icon_shop_store = 0x7f0801bd;

  public static final int icon_shop_store2 = 0x7f0801be;

  public static final int icon_show_more = 0x7f0801bf;

  public static final int icon_sport_default = 0x7f0801c0;

  public static final int icon_sport_select = 0x7f0801c1;

  public static final int icon_subtract_count = 0x7f0801c2;

  public static final int icon_switch_white = 0x7f0801c3;

  public static final int icon_tab_course = 0x7f0801c4;

  public static final int icon_tab_indicator = 0x7f0801c5;

  public static final int icon_tab_video = 0x7f0801c6;

  public static final int icon_target_item = 0x7f0801c7;

  public static final int icon_temperature = 0x7f0801c8;

  public static final int icon_tips = 0x7f0801c9;

  public static final int icon_tips_jiance_msg = 0x7f0801ca;

  public static final int icon_tips_orange = 0x7f0801cb;

  public static final int icon_title_bar_back_black = 0x7f0801cc;

  public static final int icon_title_bar_back_white = 0x7f0801cd;

  public static final int icon_title_bar_circle_back = 0x7f0801ce;

  public static final int icon_unbind_delete_device = 0x7f0801cf;

  public static final int icon_up_blue = 0x7f0801d0;

  public static final int icon_user_vip = 0x7f0801d1;

  public static final int icon_user_vip_code = 0x7f0801d2;

  public static final int icon_userinfo_edit = 0x7f0801d3;

  public static final int icon_video_pause = 0x7f0801d4;

  /**
   * Start of 15 numbered names that take 0x7f0801d5 through 0x7f0801e3. The text ordering puts _1
   * first, then _10 through _15, and only then _2 through _9.
   */
  public static final int icon_video_playing_status_1 = 0x7f0801d5;

  /**
   * Takes 0x7f0801d6, one above _1, because the longer name "10" sorts right after its prefix "1"
   * and before "2".
   */
  public static final int icon_video_playing_status_10 = 0x7f0801d6;

  public static final int icon_video_playing_status_11 = 0x7f0801d7;

  public static final int icon_video_playing_status_12 = 0x7f0801d8;

  public static final int icon_video_playing_status_13 = 0x7f0801d9;

  public static final int icon_video_playing_status_14 = 0x7f0801da;

  public static final int icon_video_playing_status_15 = 0x7f0801db;

  /**
   * The _2 name holds 0x7f0801dc, which is _1's value plus 7, not plus 1; adding n minus 1 to _1's
   * value does not give the value of frame n, since for example _1 plus 1 is the value of _10.
   */
  public static final int icon_video_playing_status_2 = 0x7f0801dc;

  public static final int icon_video_playing_status_3 = 0x7f0801dd;

  public static final int icon_video_playing_status_4 = 0x7f0801de;

  public static final int icon_video_playing_status_5 = 0x7f0801df;

  public static final int icon_video_playing_status_6 = 0x7f0801e0;

  public static final int icon_video_playing_status_7 = 0x7f0801e1;

  public static final int icon_video_playing_status_8 = 0x7f0801e2;

  /**
   * Last of the numbered set at 0x7f0801e3; 0x1e3 is 483 and 0x1d5 is 469, and 483 minus 469 plus
   * one gives the 15 entries.
   */
  public static final int icon_video_playing_status_9 = 0x7f0801e3;

  public static final int icon_vip_code_dialog = 0x7f0801e4;

  public static final int icon_warn_tips_white = 0x7f0801e5;

  public static final int icon_watch_default = 0x7f0801e6;

  public static final int icon_watch_dial = 0x7f0801e7;

  public static final int icon_watch_select = 0x7f0801e8;

  public static final int icon_watch_tips = 0x7f0801e9;

  public static final int icon_weather = 0x7f0801ea;

  /**
   * Last icon_ name, at 0x7f0801eb; the next value, 0x7f0801ec, goes to a name starting "im_",
   * because '_' sorts below the 'a' of "image".
   */
  public static final int icon_woman_tag = 0x7f0801eb;

  public static final int im_order_details_bg = 0x7f0801ec;

  /**
   * "high" sorts before "run" because 'h' is below 'r', so this entry comes ahead of the four
   * names with run_ in the same position.
   */
  public static final int image_background_high_power_settings_vivo = 0x7f0801ed;

  public static final int image_background_run_settings_huawei = 0x7f0801ee;

  public static final int image_background_run_settings_oppo = 0x7f0801ef;

  public static final int image_background_run_settings_vivo = 0x7f0801f0;

  public static final int image_background_run_settings_xiaomi = 0x7f0801f1;

  public static final int img_device_pair_fail = 0x7f0801f2;

  public static final int img_device_pair_success = 0x7f0801f3;

  public static final int img_splash_logo = 0x7f0801f4;

  public static final int img_watch_style_gtr1 = 0x7f0801f5;

  public static final int img_watch_style_gts2 = 0x7f0801f6;

  public static final int img_watch_style_gts5 = 0x7f0801f7;

  public static final int img_watch_wear_tips = 0x7f0801f8;

  /**
   * First name starting with 'm', following the last 'i' name; it takes 0x7f0801f9.
   */
  public static final int material_cursor_drawable = 0x7f0801f9;

  public static final int material_ic_calendar_black_24dp = 0x7f0801fa;

  public static final int material_ic_clear_black_24dp = 0x7f0801fb;

  public static final int material_ic_edit_black_24dp = 0x7f0801fc;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801fd;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801fe;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801ff;

  /**
   * The low 16 bits reach 0x0200 here, which is 512, at position 505: 512 minus 7 gives the same
   * 505 as counting the lines above it.
   */
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080200;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080201;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080202;

  /**
   * The names starting mtrl_ follow the material_ names because "ma" and "mt" first differ at 'a'
   * versus 't'.
   */
  public static final int mtrl_dialog_background = 0x7f080203;

  public static final int mtrl_dropdown_arrow = 0x7f080204;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080205;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080206;

  public static final int mtrl_ic_cancel = 0x7f080207;

  public static final int mtrl_ic_error = 0x7f080208;

  public static final int mtrl_navigation_bar_item_background = 0x7f080209;

  public static final int mtrl_popupmenu_background = 0x7f08020a;

  public static final int mtrl_popupmenu_background_dark = 0x7f08020b;

  public static final int mtrl_tabs_default_indicator = 0x7f08020c;

  public static final int navigation_empty_icon = 0x7f08020d;

  public static final int notification_action_background = 0x7f08020e;

  public static final int notification_bg = 0x7f08020f;

  public static final int notification_bg_low = 0x7f080210;

  public static final int notification_bg_low_normal = 0x7f080211;

  public static final int notification_bg_low_pressed = 0x7f080212;

  public static final int notification_bg_normal = 0x7f080213;

  public static final int notification_bg_normal_pressed = 0x7f080214;

  public static final int notification_icon_background = 0x7f080215;

  public static final int notification_template_icon_bg = 0x7f080216;

  public static final int notification_template_icon_low_bg = 0x7f080217;

  public static final int notification_tile_bg = 0x7f080218;

  /**
   * Comes after the notification_ names because "notifi" and "notify" first differ at 'i' (0x69)
   * versus 'y' (0x79).
   */
  public static final int notify_panel_notification_icon_bg = 0x7f080219;

  public static final int player_left_move = 0x7f08021a;

  public static final int player_pause = 0x7f08021b;

  public static final int player_point_hit = 0x7f08021c;

  public static final int player_pull_move = 0x7f08021d;

  public static final int player_short_video_time = 0x7f08021e;

  public static final int player_thumb_view = 0x7f08021f;

  public static final int player_up_move = 0x7f080220;

  public static final int player_video_seek_bar = 0x7f080221;

  public static final int progress_dialog_selector = 0x7f080222;

  /**
   * After "progress" the next character is '_' in the name above and 'b' here, and '_' (0x5F) is
   * below 'b' (0x62), so this entry comes second at 0x7f080223.
   */
  public static final int progressbar_loading = 0x7f080223;

  /**
   * The seven names starting rb_main_ run from 0x7f080224 to 0x7f08022a; 0x22a minus 0x224 is 6,
   * plus one for the first entry.
   */
  public static final int rb_main_administration = 0x7f080224;

  public static final int rb_main_bottom_text_color = 0x7f080225;

  public static final int rb_main_course = 0x7f080226;

  public static final int rb_main_device = 0x7f080227;

  public static final int rb_main_home = 0x7f080228;

  public static final int rb_main_mine = 0x7f080229;

  public static final int rb_main_service = 0x7f08022a;

  public static final int rb_user_sex_boy = 0x7f08022b;

  public static final int rb_user_sex_girl = 0x7f08022c;

  public static final int scan_light = 0x7f08022d;

  public static final int selector_guide_bg = 0x7f08022e;

  public static final int selector_pickerview_btn = 0x7f08022f;

  /**
   * First of 134 names starting shape_, spanning 0x7f080230 to 0x7f0802b5; 693 minus 560 plus one
   * is 134.
   */
  public static final int shape_awake_sleep_chart_tag = 0x7f080230;

  public static final int shape_battery_progress = 0x7f080231;

  public static final int shape_chat_point_circle_cyan = 0x7f080232;

  public static final int shape_circle_blue = 0x7f080233;

  public static final int shape_circle_deep_blue = 0x7f080234;

  public static final int shape_circle_deep_purple = 0x7f080235;

  public static final int shape_circle_distance = 0x7f080236;

  public static final int shape_circle_green = 0x7f080237;

  public static final int shape_circle_green2 = 0x7f080238;

  public static final int shape_circle_green3 = 0x7f080239;

  /**
   * The digits in green2 and green3 ('2' 0x32, '3' 0x33) sort below '_' (0x5F), so both come
   * before green_blue, which lands at 0x7f08023a.
   */
  public static final int shape_circle_green_blue = 0x7f08023a;

  public static final int shape_circle_heat = 0x7f08023b;

  public static final int shape_circle_heat_rate = 0x7f08023c;

  public static final int shape_circle_purple = 0x7f08023d;

  public static final int shape_circle_yellow = 0x7f08023e;

  public static final int shape_deep_sleep_chart_tag = 0x7f08023f;

  public static final int shape_device_indcator_blood_oxygen = 0x7f080240;

  public static final int shape_device_indcator_blood_pressure = 0x7f080241;

  public static final int shape_device_indcator_blood_sugar = 0x7f080242;

  public static final int shape_device_indcator_heart_rate = 0x7f080243;

  public static final int shape_device_indcator_met = 0x7f080244;

  public static final int shape_device_indcator_pressure = 0x7f080245;

  public static final int shape_device_indcator_sleep = 0x7f080246;

  public static final int shape_guide_bg_defaut = 0x7f080247;

  public static final int shape_guide_bg_focus = 0x7f080248;

  public static final int shape_line_chat_gradient_blue = 0x7f080249;

  public static final int shape_line_chat_gradient_calorie = 0x7f08024a;

  public static final int shape_line_chat_gradient_distance = 0x7f08024b;

  public static final int shape_line_chat_gradient_heart_rate = 0x7f08024c;

  public static final int shape_line_chat_gradient_oxygen = 0x7f08024d;

  public static final int shape_line_chat_gradient_sleep = 0x7f08024e;

  public static final int shape_line_chat_gradient_steps = 0x7f08024f;

  public static final int shape_line_chat_gradient_temperature = 0x7f080250;

  public static final int shape_press_color_green = 0x7f080251;

  public static final int shape_progressbar_blue_radius_20 = 0x7f080252;

  public static final int shape_progressbar_orange_bottom_radius_8 = 0x7f080253;

  public static final int shape_radius_alpha_60_black_bg = 0x7f080254;

  public static final int shape_rectangle_bottom_radius_16_white = 0x7f080255;

  public static final int shape_rectangle_bottom_radius_8_light_gold = 0x7f080256;

  public static final int shape_rectangle_bottom_radius_8_white = 0x7f080257;

  public static final int shape_rectangle_gradient_chat_bar = 0x7f080258;

  public static final int shape_rectangle_grey_radius_16_border_blue = 0x7f080259;

  public static final int shape_rectangle_left_radius_100_white = 0x7f08025a;

  /**
   * "radius" follows "left" ('r' after 'l'), and within the radius_ names the 0_ group comes first
   * because '0' is the lowest digit.
   */
  public static final int shape_rectangle_radius_0_8_8_8_blue = 0x7f08025b;

  public static final int shape_rectangle_radius_0_8_8_8_green = 0x7f08025c;

  public static final int shape_rectangle_radius_0_8_8_8_orange = 0x7f08025d;

  public static final int shape_rectangle_radius_0_8_8_8_purple = 0x7f08025e;

  public static final int shape_rectangle_radius_10_border_blue = 0x7f08025f;

  public static final int shape_rectangle_radius_12_green = 0x7f080260;

  public static final int shape_rectangle_radius_12_grey = 0x7f080261;

  public static final int shape_rectangle_radius_12_orange = 0x7f080262;

  public static final int shape_rectangle_radius_12_white = 0x7f080263;

  public static final int shape_rectangle_radius_14 = 0x7f080264;

  public static final int shape_rectangle_radius_14_border_green = 0x7f080265;

  public static final int shape_rectangle_radius_15_steps = 0x7f080266;

  public static final int shape_rectangle_radius_16_border_blue = 0x7f080267;

  public static final int shape_rectangle_radius_16_border_grey = 0x7f080268;

  public static final int shape_rectangle_radius_16_grey = 0x7f080269;

  public static final int shape_rectangle_radius_16_orange = 0x7f08026a;

  public static final int shape_rectangle_radius_16_theme_blue = 0x7f08026b;

  public static final int shape_rectangle_radius_16_white = 0x7f08026c;

  public static final int shape_rectangle_radius_18_grey = 0x7f08026d;

  /**
   * After radius_1 the next character is '8' (0x38) in the name above and '_' (0x5F) here, so
   * radius_18_grey takes 0x7f08026d and this name takes 0x7f08026e.
   */
  public static final int shape_rectangle_radius_1_5_width_3_blue = 0x7f08026e;

  public static final int shape_rectangle_radius_1_5_width_3_orange = 0x7f08026f;

  /**
   * The radius_20 names come before radius_2_ because '0' (0x30) is below '_' (0x5F); that is why
   * radius_2_blue only appears after radius_20_white.
   */
  public static final int shape_rectangle_radius_20_blue = 0x7f080270;

  public static final int shape_rectangle_radius_20_border_orange = 0x7f080271;

  public static final int shape_rectangle_radius_20_border_white = 0x7f080272;

  public static final int shape_rectangle_radius_20_light_blue = 0x7f080273;

  public static final int shape_rectangle_radius_20_orange = 0x7f080274;

  public static final int shape_rectangle_radius_20_water_pink = 0x7f080275;

  public static final int shape_rectangle_radius_20_white = 0x7f080276;

  /**
   * Takes 0x7f080277, one above radius_20_white's 0x7f080276, even though its embedded number is
   * smaller.
   */
  public static final int shape_rectangle_radius_2_blue = 0x7f080277;

  public static final int shape_rectangle_radius_2_green = 0x7f080278;

  public static final int shape_rectangle_radius_2_light_blue = 0x7f080279;

  public static final int shape_rectangle_radius_2_orange = 0x7f08027a;

  public static final int shape_rectangle_radius_2_purple = 0x7f08027b;

  public static final int shape_rectangle_radius_2_tab = 0x7f08027c;

  public static final int shape_rectangle_radius_2_white_blue = 0x7f08027d;

  public static final int shape_rectangle_radius_4_blue = 0x7f08027e;

  public static final int shape_rectangle_radius_4_border_blue = 0x7f08027f;

  public static final int shape_rectangle_radius_4_border_grey = 0x7f080280;

  public static final int shape_rectangle_radius_4_border_light_brown = 0x7f080281;

  public static final int shape_rectangle_radius_4_border_red = 0x7f080282;

  public static final int shape_rectangle_radius_4_grey = 0x7f080283;

  public static final int shape_rectangle_radius_4_grey_f7 = 0x7f080284;

  public static final int shape_rectangle_radius_4_lilac = 0x7f080285;

  /**
   * The translucent_30, _40, _50 and _70 names happen to follow numeric order here only because
   * their numbers all have two digits; ordering is still by character.
   */
  public static final int shape_rectangle_radius_4_translucent_30_black = 0x7f080286;

  public static final int shape_rectangle_radius_4_translucent_40_black = 0x7f080287;

  public static final int shape_rectangle_radius_4_translucent_50_black = 0x7f080288;

  public static final int shape_rectangle_radius_4_translucent_70_black = 0x7f080289;

  public static final int shape_rectangle_radius_6_translucent_70_black = 0x7f08028a;

  public static final int shape_rectangle_radius_8_apricot = 0x7f08028b;

  public static final int shape_rectangle_radius_8_border_average_sleep = 0x7f08028c;

  public static final int shape_rectangle_radius_8_border_average_value = 0x7f08028d;

  public static final int shape_rectangle_radius_8_border_blood_pressure_max_value = 0x7f08028e;

  public static final int shape_rectangle_radius_8_border_blood_pressure_min_value = 0x7f08028f;

  public static final int shape_rectangle_radius_8_border_grey_e4 = 0x7f080290;

  public static final int shape_rectangle_radius_8_border_height_value = 0x7f080291;

  public static final int shape_rectangle_radius_8_border_low_value = 0x7f080292;

  public static final int shape_rectangle_radius_8_border_oxygen_average_value = 0x7f080293;

  public static final int shape_rectangle_radius_8_border_oxygen_height_value = 0x7f080294;

  public static final int shape_rectangle_radius_8_border_oxygen_low_value = 0x7f080295;

  public static final int shape_rectangle_radius_8_green = 0x7f080296;

  public static final int shape_rectangle_radius_8_grey = 0x7f080297;

  public static final int shape_rectangle_radius_8_grey_f6 = 0x7f080298;

  public static final int shape_rectangle_radius_8_grey_f7 = 0x7f080299;

  public static final int shape_rectangle_radius_8_light_blue = 0x7f08029a;

  public static final int shape_rectangle_radius_8_light_blue2 = 0x7f08029b;

  public static final int shape_rectangle_radius_8_theme_blue = 0x7f08029c;

  public static final int shape_rectangle_radius_8_translucent_30_black = 0x7f08029d;

  public static final int shape_rectangle_radius_8_warn_red = 0x7f08029e;

  public static final int shape_rectangle_radius_8_white = 0x7f08029f;

  /**
   * Digits sort below letters, so radius_light_blue follows all the radius_ names with a number
   * after them, at 0x7f0802a0.
   */
  public static final int shape_rectangle_radius_light_blue = 0x7f0802a0;

  public static final int shape_rectangle_radius_light_yellow = 0x7f0802a1;

  public static final int shape_rectangle_top_radius_10_white = 0x7f0802a2;

  public static final int shape_rectangle_top_radius_16_off_white = 0x7f0802a3;

  public static final int shape_rectangle_top_radius_16_white = 0x7f0802a4;

  public static final int shape_rectangle_top_radius_8_white = 0x7f0802a5;

  /**
   * "white" follows "top" because 't' is below 'w', so this is the last shape_rectangle_ name, at
   * 0x7f0802a6.
   */
  public static final int shape_rectangle_white_radius_14_border_grey = 0x7f0802a6;

  public static final int shape_ring_blue = 0x7f0802a7;

  public static final int shape_ring_red = 0x7f0802a8;

  public static final int shape_shallow_sleep_chart_tag = 0x7f0802a9;

  public static final int shape_skip_advert_button = 0x7f0802aa;

  /**
   * radius_10 sorts before radius_5 because '1' is below '5'; this entry takes 0x7f0802ab and
   * shape_tag_radius_5 follows at 0x7f0802ac.
   */
  public static final int shape_tag_radius_10_10_10_0_blue = 0x7f0802ab;

  public static final int shape_tag_radius_5 = 0x7f0802ac;

  public static final int shape_tag_radius_5_5_5_0_pink = 0x7f0802ad;

  public static final int shape_tag_radius_5_5_5_0_yellow = 0x7f0802ae;

  public static final int shape_tag_radius_5_blue = 0x7f0802af;

  public static final int shape_tag_radius_5_blue_green = 0x7f0802b0;

  public static final int shape_tag_radius_5_green = 0x7f0802b1;

  public static final int shape_tag_radius_5_grey = 0x7f0802b2;

  public static final int shape_tag_radius_5_red = 0x7f0802b3;

  public static final int shape_tag_radius_5_yellow = 0x7f0802b4;

  public static final int shape_triangle_down_chat_cyan = 0x7f0802b5;

  /**
   * Start of 58 names sharing one prefix, running from 0x7f0802b6 to 0x7f0802ef; 0x2ef minus 0x2b6
   * is 57, plus one for the first entry.
   */
  public static final int superplayer_biz_video_progressbar = 0x7f0802b6;

  public static final int superplayer_blue_bottom_line = 0x7f0802b7;

  public static final int superplayer_bottom_shadow = 0x7f0802b8;

  public static final int superplayer_btn_back_gray = 0x7f0802b9;

  public static final int superplayer_btn_back_play = 0x7f0802ba;

  public static final int superplayer_cache_menu_quality_ic = 0x7f0802bb;

  public static final int superplayer_content_bg = 0x7f0802bc;

  public static final int superplayer_default = 0x7f0802bd;

  public static final int superplayer_dropdown = 0x7f0802be;

  public static final int superplayer_gray_thumb = 0x7f0802bf;

  public static final int superplayer_gray_track = 0x7f0802c0;

  public static final int superplayer_green_thumb = 0x7f0802c1;

  public static final int superplayer_green_track = 0x7f0802c2;

  public static final int superplayer_ic_back = 0x7f0802c3;

  public static final int superplayer_ic_danmuku_off = 0x7f0802c4;

  public static final int superplayer_ic_danmuku_on = 0x7f0802c5;

  public static final int superplayer_ic_float_close = 0x7f0802c6;

  public static final int superplayer_ic_light_max = 0x7f0802c7;

  public static final int superplayer_ic_light_min = 0x7f0802c8;

  public static final int superplayer_ic_play = 0x7f0802c9;

  public static final int superplayer_ic_player_lock = 0x7f0802ca;

  public static final int superplayer_ic_player_unlock = 0x7f0802cb;

  public static final int superplayer_ic_replay = 0x7f0802cc;

  public static final int superplayer_ic_vod_check = 0x7f0802cd;

  public static final int superplayer_ic_vod_cover_top = 0x7f0802ce;

  public static final int superplayer_ic_vod_download = 0x7f0802cf;

  public static final int superplayer_ic_vod_fullscreen = 0x7f0802d0;

  public static final int superplayer_ic_vod_more_normal = 0x7f0802d1;

  public static final int superplayer_ic_vod_pause_normal = 0x7f0802d2;

  public static final int superplayer_ic_vod_play_normal = 0x7f0802d3;

  public static final int superplayer_ic_vod_snapshot_normal = 0x7f0802d4;

  public static final int superplayer_ic_vod_thumb = 0x7f0802d5;

  public static final int superplayer_ic_volume_max = 0x7f0802d6;

  public static final int superplayer_ic_volume_min = 0x7f0802d7;

  public static final int superplayer_layer_list_progress_bar = 0x7f0802d8;

  public static final int superplayer_laylist_vod_video_progress = 0x7f0802d9;

  public static final int superplayer_multi_audio = 0x7f0802da;

  public static final int superplayer_multi_subtitle = 0x7f0802db;

  public static final int superplayer_pip_play_icon = 0x7f0802dc;

  public static final int superplayer_play_next = 0x7f0802dd;

  public static final int superplayer_playbackward = 0x7f0802de;

  /**
   * A name that extends playbackward sits right after it, at 0x7f0802df, before playforward,
   * because 'b' is below 'f'.
   */
  public static final int superplayer_playbackward_backgrand = 0x7f0802df;

  public static final int superplayer_playforward = 0x7f0802e0;

  public static final int superplayer_playforward_backgrand = 0x7f0802e1;

  public static final int superplayer_round_blue_bt_bg = 0x7f0802e2;

  public static final int superplayer_seek_left = 0x7f0802e3;

  public static final int superplayer_seek_right = 0x7f0802e4;

  public static final int superplayer_setting = 0x7f0802e5;

  public static final int superplayer_setting_button = 0x7f0802e6;

  public static final int superplayer_shape_btn_vod_known = 0x7f0802e7;

  public static final int superplayer_shape_radius_22_bg = 0x7f0802e8;

  public static final int superplayer_shape_round_bg = 0x7f0802e9;

  public static final int superplayer_shape_vip_tip_bg = 0x7f0802ea;

  public static final int superplayer_shape_vtt_text_bg = 0x7f0802eb;

  public static final int superplayer_thumb = 0x7f0802ec;

  public static final int superplayer_top_shadow = 0x7f0802ed;

  public static final int superplayer_track = 0x7f0802ee;

  /**
   * Last of that 58-name prefix group, at 0x7f0802ef; the next name starts with "tab", and 't'
   * sorts after 's'.
   */
  public static final int superplayer_vipwatch_yellow_shape = 0x7f0802ef;

  public static final int tab_indicator_view = 0x7f0802f0;

  /**
   * The digit '2' (0x32) sorts below '_' (0x5F), so view2 takes 0x7f0802f1 between view at
   * 0x7f0802f0 and view_orange at 0x7f0802f2.
   */
  public static final int tab_indicator_view2 = 0x7f0802f1;

  public static final int tab_indicator_view_orange = 0x7f0802f2;

  public static final int test_custom_background = 0x7f0802f3;

  public static final int test_level_drawable = 0x7f0802f4;

  /**
   * "tes" sorts before "tex" because 's' is below 'x', so the text_ names follow the test_ names,
   * starting at 0x7f0802f5.
   */
  public static final int text_press_color_blue = 0x7f0802f5;

  public static final int text_press_color_green = 0x7f0802f6;

  public static final int text_press_color_grey = 0x7f0802f7;

  /**
   * Position 753: 0x7f0802f8 minus 0x7f080007 is 0x2f1, which is 753.
   */
  public static final int toast_frame = 0x7f0802f8;

  public static final int tooltip_frame_dark = 0x7f0802f9;

  public static final int tooltip_frame_light = 0x7f0802fa;

  /**
   * Highest value and last entry. Its low bits are 0x2fb, which is 763, position 756, so the class
   * holds 757 constants; 0x7f0802fb is far below the int maximum 0x7fffffff, so every value here
   * is a positive int.
   */
  public static final int utils_toast_bg = 0x7f0802fb;
}
