/*
 * Names a fixed set of drawable identifiers as int constants, so other code can refer to each
 * entry by a readable name instead of a raw number. The class holds no state and no methods. Its
 * values rise strictly from the first declaration to the last, and no two fields share a value.
 */
package app.res.drawable;

/**
 * Only static constants live here, so nothing needs an instance. Every field is a constant
 * variable, which the Java compiler copies into each class that reads it, so a changed value
 * reaches callers only after they are recompiled as well. Because the values are distinct, any of
 * them can appear together as case labels in one switch; a duplicate value would stop such a
 * switch from compiling.
 */
public final class DrawableIds {

    /**
     * The first run starts here and climbs by exactly one per line through abc_vector_test, from
     * 2131165208 to 2131165293, which is 86 consecutive values. A new name placed inside this run
     * has no free value between its neighbours.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131165208;
    public final static int abc_action_bar_item_background_material = 2131165209;
    public final static int abc_btn_borderless_material = 2131165210;
    public final static int abc_btn_check_material = 2131165211;
    public final static int abc_btn_check_material_anim = 2131165212;
    /**
     * Frame pairs such as _000 and _015 sit next to each other and hold adjacent values,
     * 2131165213 and 2131165214, since value order here follows the alphabetical order of the
     * names.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131165213;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131165214;
    public final static int abc_btn_colored_material = 2131165215;
    public final static int abc_btn_default_mtrl_shape = 2131165216;
    public final static int abc_btn_radio_material = 2131165217;
    public final static int abc_btn_radio_material_anim = 2131165218;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131165219;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131165220;
    /**
     * The switch frames use the same pattern with five-digit suffixes: 00001 holds 2131165221 and
     * 00012 holds 2131165222. The suffix is part of the name only and has no numeric link to the
     * value.
     */
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131165221;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131165222;
    public final static int abc_cab_background_internal_bg = 2131165223;
    public final static int abc_cab_background_top_material = 2131165224;
    public final static int abc_cab_background_top_mtrl_alpha = 2131165225;
    public final static int abc_control_background_material = 2131165226;
    public final static int abc_dialog_material_background = 2131165227;
    public final static int abc_edit_text_material = 2131165228;
    public final static int abc_ic_ab_back_material = 2131165229;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131165230;
    public final static int abc_ic_clear_material = 2131165231;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131165232;
    public final static int abc_ic_go_search_api_material = 2131165233;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131165234;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131165235;
    public final static int abc_ic_menu_overflow_material = 2131165236;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131165237;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131165238;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131165239;
    public final static int abc_ic_search_api_material = 2131165240;
    public final static int abc_ic_star_black_16dp = 2131165241;
    public final static int abc_ic_star_black_36dp = 2131165242;
    public final static int abc_ic_star_black_48dp = 2131165243;
    public final static int abc_ic_star_half_black_16dp = 2131165244;
    public final static int abc_ic_star_half_black_36dp = 2131165245;
    public final static int abc_ic_star_half_black_48dp = 2131165246;
    public final static int abc_ic_voice_search_api_material = 2131165247;
    public final static int abc_item_background_holo_dark = 2131165248;
    public final static int abc_item_background_holo_light = 2131165249;
    public final static int abc_list_divider_material = 2131165250;
    public final static int abc_list_divider_mtrl_alpha = 2131165251;
    public final static int abc_list_focused_holo = 2131165252;
    public final static int abc_list_longpressed_holo = 2131165253;
    public final static int abc_list_pressed_holo_dark = 2131165254;
    public final static int abc_list_pressed_holo_light = 2131165255;
    public final static int abc_list_selector_background_transition_holo_dark = 2131165256;
    public final static int abc_list_selector_background_transition_holo_light = 2131165257;
    public final static int abc_list_selector_disabled_holo_dark = 2131165258;
    public final static int abc_list_selector_disabled_holo_light = 2131165259;
    public final static int abc_list_selector_holo_dark = 2131165260;
    public final static int abc_list_selector_holo_light = 2131165261;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131165262;
    public final static int abc_popup_background_mtrl_mult = 2131165263;
    public final static int abc_ratingbar_indicator_material = 2131165264;
    public final static int abc_ratingbar_material = 2131165265;
    public final static int abc_ratingbar_small_material = 2131165266;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131165267;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165268;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165269;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131165270;
    public final static int abc_scrubber_track_mtrl_alpha = 2131165271;
    public final static int abc_seekbar_thumb_material = 2131165272;
    public final static int abc_seekbar_tick_mark_material = 2131165273;
    public final static int abc_seekbar_track_material = 2131165274;
    public final static int abc_spinner_mtrl_am_alpha = 2131165275;
    public final static int abc_spinner_textfield_background_material = 2131165276;
    public final static int abc_switch_thumb_material = 2131165277;
    public final static int abc_switch_track_mtrl_alpha = 2131165278;
    public final static int abc_tab_indicator_material = 2131165279;
    public final static int abc_tab_indicator_mtrl_alpha = 2131165280;
    public final static int abc_text_cursor_material = 2131165281;
    public final static int abc_text_select_handle_left_mtrl_dark = 2131165282;
    public final static int abc_text_select_handle_left_mtrl_light = 2131165283;
    public final static int abc_text_select_handle_middle_mtrl_dark = 2131165284;
    public final static int abc_text_select_handle_middle_mtrl_light = 2131165285;
    public final static int abc_text_select_handle_right_mtrl_dark = 2131165286;
    public final static int abc_text_select_handle_right_mtrl_light = 2131165287;
    public final static int abc_textfield_activated_mtrl_alpha = 2131165288;
    public final static int abc_textfield_default_mtrl_alpha = 2131165289;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131165290;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131165291;
    public final static int abc_textfield_search_material = 2131165292;
    /**
     * abc_vector_test ends the first consecutive run at 2131165293. The next constant,
     * avd_hide_password, is 2131165297, so no field in this class holds 2131165294 through
     * 2131165296.
     */
    public final static int abc_vector_test = 2131165293;
    /**
     * A second run of ten consecutive values, 2131165297 to 2131165306, covers the avd_ and btn_
     * names. Each btn_ resting state sits beside its animation name, and every one of them has its
     * own value.
     */
    public final static int avd_hide_password = 2131165297;
    public final static int avd_show_password = 2131165298;
    public final static int btn_checkbox_checked_mtrl = 2131165299;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165300;
    public final static int btn_checkbox_unchecked_mtrl = 2131165301;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165302;
    public final static int btn_radio_off_mtrl = 2131165303;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131165304;
    public final static int btn_radio_on_mtrl = 2131165305;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131165306;
    /**
     * The design_ names start after a gap at 2131165326 and run six consecutive values to
     * 2131165331.
     */
    public final static int design_bottom_navigation_item_background = 2131165326;
    public final static int design_fab_background = 2131165327;
    public final static int design_ic_visibility = 2131165328;
    public final static int design_ic_visibility_off = 2131165329;
    public final static int design_password_eye = 2131165330;
    public final static int design_snackbar_background = 2131165331;
    /**
     * From here the values thin out: 2131165340 and 2131165346 stand alone. After them, the
     * ic_mtrl_ names take the four consecutive values 2131165349 to 2131165352.
     */
    public final static int ic_clock_black_24dp = 2131165340;
    public final static int ic_keyboard_black_24dp = 2131165346;
    public final static int ic_mtrl_checked_circle = 2131165349;
    public final static int ic_mtrl_chip_checked_black = 2131165350;
    public final static int ic_mtrl_chip_checked_circle = 2131165351;
    public final static int ic_mtrl_chip_close_circle = 2131165352;
    /**
     * The longest later run starts here at 2131165426 and climbs by one through
     * notify_panel_notification_icon_bg at 2131165457. That is 32 values spanning the material_,
     * mtrl_, navigation_, notification_ and notify_ names.
     */
    public final static int material_cursor_drawable = 2131165426;
    public final static int material_ic_calendar_black_24dp = 2131165427;
    public final static int material_ic_clear_black_24dp = 2131165428;
    public final static int material_ic_edit_black_24dp = 2131165429;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131165430;
    public final static int material_ic_keyboard_arrow_next_black_24dp = 2131165431;
    public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131165432;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131165433;
    public final static int material_ic_menu_arrow_down_black_24dp = 2131165434;
    public final static int material_ic_menu_arrow_up_black_24dp = 2131165435;
    /**
     * The mtrl_ names carry on the same run from material_ without a gap. The prefix only places
     * the name alphabetically, and so sets where its value falls.
     */
    public final static int mtrl_dialog_background = 2131165436;
    public final static int mtrl_dropdown_arrow = 2131165437;
    public final static int mtrl_ic_arrow_drop_down = 2131165438;
    public final static int mtrl_ic_arrow_drop_up = 2131165439;
    public final static int mtrl_ic_cancel = 2131165440;
    public final static int mtrl_ic_error = 2131165441;
    public final static int mtrl_popupmenu_background = 2131165442;
    public final static int mtrl_popupmenu_background_dark = 2131165443;
    public final static int mtrl_tabs_default_indicator = 2131165444;
    /**
     * navigation_empty_icon at 2131165445 sits between the mtrl_ and notification_ names with no
     * gap on either side. Its alphabetical position matches its place in the value order.
     */
    public final static int navigation_empty_icon = 2131165445;
    /**
     * The notification_ entries pair base names with _low, _normal and _pressed variants. These
     * stay adjacent because the variants sort directly after their base, as with notification_bg
     * at 2131165447 and notification_bg_low at 2131165448.
     */
    public final static int notification_action_background = 2131165446;
    public final static int notification_bg = 2131165447;
    public final static int notification_bg_low = 2131165448;
    public final static int notification_bg_low_normal = 2131165449;
    public final static int notification_bg_low_pressed = 2131165450;
    public final static int notification_bg_normal = 2131165451;
    public final static int notification_bg_normal_pressed = 2131165452;
    public final static int notification_icon_background = 2131165453;
    public final static int notification_template_icon_bg = 2131165454;
    public final static int notification_template_icon_low_bg = 2131165455;
    public final static int notification_tile_bg = 2131165456;
    public final static int notify_panel_notification_icon_bg = 2131165457;
    /**
     * test_custom_background at 2131165499 follows a gap of 41 values after 2131165457, so nothing
     * in this class holds 2131165458 through 2131165498.
     */
    public final static int test_custom_background = 2131165499;
    /**
     * The two tooltip_ frames end the class at 2131165501 and 2131165502, leaving 2131165500
     * unassigned here. The last value is the largest in the class, which keeps the strictly rising
     * order intact to the end.
     */
    public final static int tooltip_frame_dark = 2131165501;
    public final static int tooltip_frame_light = 2131165502;
}
