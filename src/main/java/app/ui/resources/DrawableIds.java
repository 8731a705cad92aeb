/*
 * Holds one fixed int id for each named drawable entry, as public static final fields, with no
 * methods and no instance state. Callers read the fields directly and share nothing but these
 * numbers. Most fields are compile-time constants that javac copies into each calling class, so
 * changing one of those values has no effect on a caller until that caller is recompiled. Two
 * fields are blank finals set in the static block at the end, which makes them run-time values
 * rather than inlined constants.
 */
package app.ui.resources;

/**
 * Values rise strictly in declaration order. The two static-block values fit into the gap between
 * mr_dialog_material_background_light and mr_media_pause_dark, so no two names here share an id.
 * Runs of consecutive values are broken by gaps that have no names in this class, so stepping from
 * one id to the next across a group boundary does not land on a named entry here.
 */
public final class DrawableIds {
    /**
     * Start of an unbroken run: from 2131230726 here to abc_vector_test at 2131230808, each field
     * is exactly one above the previous, 83 values in all.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * The _000 and _015 suffixes name two distinct entries with adjacent ids, 2131230730 and
     * 2131230731. No field here is named for any suffix between them.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The switch pair has five-digit suffixes but still takes consecutive ids, 2131230737 and
     * 2131230738. The suffix numbers have no arithmetic relation to the ids.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    /**
     * Like the check and radio pairs above, these two suffixed names take consecutive ids,
     * 2131230783 and 2131230784, and the class names no suffix between them.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    /**
     * The leading run ends at 2131230808, and this field jumps to 2131230885, leaving 76 numbers
     * with no name in this class.
     */
    public static final int ic_audiotrack_dark = 2131230885;
    public static final int ic_audiotrack_light = 2131230886;
    /**
     * The dark and light variants of one name take consecutive ids, dark first, here 2131230901
     * and 2131230902.
     */
    public static final int ic_dialog_close_dark = 2131230901;
    public static final int ic_dialog_close_light = 2131230902;
    /**
     * Sixteen collapse frames, numbered 00 to 15, sit in one unbroken run, so frame n has id
     * 2131230915 + n. For example, frame 15 is 2131230915 + 15 = 2131230930, and the expand run
     * starts at the very next value.
     */
    public static final int ic_group_collapse_00 = 2131230915;
    public static final int ic_group_collapse_01 = 2131230916;
    public static final int ic_group_collapse_02 = 2131230917;
    public static final int ic_group_collapse_03 = 2131230918;
    public static final int ic_group_collapse_04 = 2131230919;
    public static final int ic_group_collapse_05 = 2131230920;
    public static final int ic_group_collapse_06 = 2131230921;
    public static final int ic_group_collapse_07 = 2131230922;
    public static final int ic_group_collapse_08 = 2131230923;
    public static final int ic_group_collapse_09 = 2131230924;
    public static final int ic_group_collapse_10 = 2131230925;
    public static final int ic_group_collapse_11 = 2131230926;
    public static final int ic_group_collapse_12 = 2131230927;
    public static final int ic_group_collapse_13 = 2131230928;
    public static final int ic_group_collapse_14 = 2131230929;
    public static final int ic_group_collapse_15 = 2131230930;
    /**
     * Expand frames follow the same rule from 2131230931, so frame n is 2131230931 + n and frame
     * 15 is 2131230946. Index arithmetic on these ids holds only for 0 to 15, because nothing from
     * 2131230947 upward is named here until the media entries at 2131230951.
     */
    public static final int ic_group_expand_00 = 2131230931;
    public static final int ic_group_expand_01 = 2131230932;
    public static final int ic_group_expand_02 = 2131230933;
    public static final int ic_group_expand_03 = 2131230934;
    public static final int ic_group_expand_04 = 2131230935;
    public static final int ic_group_expand_05 = 2131230936;
    public static final int ic_group_expand_06 = 2131230937;
    public static final int ic_group_expand_07 = 2131230938;
    public static final int ic_group_expand_08 = 2131230939;
    public static final int ic_group_expand_09 = 2131230940;
    public static final int ic_group_expand_10 = 2131230941;
    public static final int ic_group_expand_11 = 2131230942;
    public static final int ic_group_expand_12 = 2131230943;
    public static final int ic_group_expand_13 = 2131230944;
    public static final int ic_group_expand_14 = 2131230945;
    public static final int ic_group_expand_15 = 2131230946;
    /**
     * Pause, play and stop each have a dark id with the light id one above it, and the three pairs
     * are contiguous from 2131230951 to 2131230956. The value 2131230957, just before the next
     * group, has no name here.
     */
    public static final int ic_media_pause_dark = 2131230951;
    public static final int ic_media_pause_light = 2131230952;
    public static final int ic_media_play_dark = 2131230953;
    public static final int ic_media_play_light = 2131230954;
    public static final int ic_media_stop_dark = 2131230955;
    public static final int ic_media_stop_light = 2131230956;
    /**
     * Connected frames 00 to 30 alternate dark and light in one unbroken run, so the dark id for
     * frame n is 2131230958 + 2n and its light id is one more. Checking frame 30: 2131230958 + 60
     * = 2131231018 for dark and 2131231019 for light, which matches the last pair of this group.
     */
    public static final int ic_mr_button_connected_00_dark = 2131230958;
    public static final int ic_mr_button_connected_00_light = 2131230959;
    public static final int ic_mr_button_connected_01_dark = 2131230960;
    public static final int ic_mr_button_connected_01_light = 2131230961;
    public static final int ic_mr_button_connected_02_dark = 2131230962;
    public static final int ic_mr_button_connected_02_light = 2131230963;
    public static final int ic_mr_button_connected_03_dark = 2131230964;
    public static final int ic_mr_button_connected_03_light = 2131230965;
    public static final int ic_mr_button_connected_04_dark = 2131230966;
    public static final int ic_mr_button_connected_04_light = 2131230967;
    public static final int ic_mr_button_connected_05_dark = 2131230968;
    public static final int ic_mr_button_connected_05_light = 2131230969;
    public static final int ic_mr_button_connected_06_dark = 2131230970;
    public static final int ic_mr_button_connected_06_light = 2131230971;
    public static final int ic_mr_button_connected_07_dark = 2131230972;
    public static final int ic_mr_button_connected_07_light = 2131230973;
    public static final int ic_mr_button_connected_08_dark = 2131230974;
    public static final int ic_mr_button_connected_08_light = 2131230975;
    public static final int ic_mr_button_connected_09_dark = 2131230976;
    public static final int ic_mr_button_connected_09_light = 2131230977;
    public static final int ic_mr_button_connected_10_dark = 2131230978;
    public static final int ic_mr_button_connected_10_light = 2131230979;
    public static final int ic_mr_button_connected_11_dark = 2131230980;
    public static final int ic_mr_button_connected_11_light = 2131230981;
    public static final int ic_mr_button_connected_12_dark = 2131230982;
    public static final int ic_mr_button_connected_12_light = 2131230983;
    public static final int ic_mr_button_connected_13_dark = 2131230984;
    public static final int ic_mr_button_connected_13_light = 2131230985;
    public static final int ic_mr_button_connected_14_dark = 2131230986;
    public static final int ic_mr_button_connected_14_light = 2131230987;
    public static final int ic_mr_button_connected_15_dark = 2131230988;
    public static final int ic_mr_button_connected_15_light = 2131230989;
    public static final int ic_mr_button_connected_16_dark = 2131230990;
    public static final int ic_mr_button_connected_16_light = 2131230991;
    public static final int ic_mr_button_connected_17_dark = 2131230992;
    public static final int ic_mr_button_connected_17_light = 2131230993;
    public static final int ic_mr_button_connected_18_dark = 2131230994;
    public static final int ic_mr_button_connected_18_light = 2131230995;
    public static final int ic_mr_button_connected_19_dark = 2131230996;
    public static final int ic_mr_button_connected_19_light = 2131230997;
    public static final int ic_mr_button_connected_20_dark = 2131230998;
    public static final int ic_mr_button_connected_20_light = 2131230999;
    public static final int ic_mr_button_connected_21_dark = 2131231000;
    public static final int ic_mr_button_connected_21_light = 2131231001;
    public static final int ic_mr_button_connected_22_dark = 2131231002;
    public static final int ic_mr_button_connected_22_light = 2131231003;
    public static final int ic_mr_button_connected_23_dark = 2131231004;
    public static final int ic_mr_button_connected_23_light = 2131231005;
    public static final int ic_mr_button_connected_24_dark = 2131231006;
    public static final int ic_mr_button_connected_24_light = 2131231007;
    public static final int ic_mr_button_connected_25_dark = 2131231008;
    public static final int ic_mr_button_connected_25_light = 2131231009;
    public static final int ic_mr_button_connected_26_dark = 2131231010;
    public static final int ic_mr_button_connected_26_light = 2131231011;
    public static final int ic_mr_button_connected_27_dark = 2131231012;
    public static final int ic_mr_button_connected_27_light = 2131231013;
    public static final int ic_mr_button_connected_28_dark = 2131231014;
    public static final int ic_mr_button_connected_28_light = 2131231015;
    public static final int ic_mr_button_connected_29_dark = 2131231016;
    public static final int ic_mr_button_connected_29_light = 2131231017;
    public static final int ic_mr_button_connected_30_dark = 2131231018;
    public static final int ic_mr_button_connected_30_light = 2131231019;
    /**
     * Connecting frames continue straight on from the connected run with the same layout, so dark
     * frame n is 2131231020 + 2n and light is one more. Frame 30 gives 2131231080 and 2131231081,
     * and frame 00 dark is exactly two above connected frame 30 dark.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231020;
    public static final int ic_mr_button_connecting_00_light = 2131231021;
    public static final int ic_mr_button_connecting_01_dark = 2131231022;
    public static final int ic_mr_button_connecting_01_light = 2131231023;
    public static final int ic_mr_button_connecting_02_dark = 2131231024;
    public static final int ic_mr_button_connecting_02_light = 2131231025;
    public static final int ic_mr_button_connecting_03_dark = 2131231026;
    public static final int ic_mr_button_connecting_03_light = 2131231027;
    public static final int ic_mr_button_connecting_04_dark = 2131231028;
    public static final int ic_mr_button_connecting_04_light = 2131231029;
    public static final int ic_mr_button_connecting_05_dark = 2131231030;
    public static final int ic_mr_button_connecting_05_light = 2131231031;
    public static final int ic_mr_button_connecting_06_dark = 2131231032;
    public static final int ic_mr_button_connecting_06_light = 2131231033;
    public static final int ic_mr_button_connecting_07_dark = 2131231034;
    public static final int ic_mr_button_connecting_07_light = 2131231035;
    public static final int ic_mr_button_connecting_08_dark = 2131231036;
    public static final int ic_mr_button_connecting_08_light = 2131231037;
    public static final int ic_mr_button_connecting_09_dark = 2131231038;
    public static final int ic_mr_button_connecting_09_light = 2131231039;
    public static final int ic_mr_button_connecting_10_dark = 2131231040;
    public static final int ic_mr_button_connecting_10_light = 2131231041;
    public static final int ic_mr_button_connecting_11_dark = 2131231042;
    public static final int ic_mr_button_connecting_11_light = 2131231043;
    public static final int ic_mr_button_connecting_12_dark = 2131231044;
    public static final int ic_mr_button_connecting_12_light = 2131231045;
    public static final int ic_mr_button_connecting_13_dark = 2131231046;
    public static final int ic_mr_button_connecting_13_light = 2131231047;
    public static final int ic_mr_button_connecting_14_dark = 2131231048;
    public static final int ic_mr_button_connecting_14_light = 2131231049;
    public static final int ic_mr_button_connecting_15_dark = 2131231050;
    public static final int ic_mr_button_connecting_15_light = 2131231051;
    public static final int ic_mr_button_connecting_16_dark = 2131231052;
    public static final int ic_mr_button_connecting_16_light = 2131231053;
    public static final int ic_mr_button_connecting_17_dark = 2131231054;
    public static final int ic_mr_button_connecting_17_light = 2131231055;
    public static final int ic_mr_button_connecting_18_dark = 2131231056;
    public static final int ic_mr_button_connecting_18_light = 2131231057;
    public static final int ic_mr_button_connecting_19_dark = 2131231058;
    public static final int ic_mr_button_connecting_19_light = 2131231059;
    public static final int ic_mr_button_connecting_20_dark = 2131231060;
    public static final int ic_mr_button_connecting_20_light = 2131231061;
    public static final int ic_mr_button_connecting_21_dark = 2131231062;
    public static final int ic_mr_button_connecting_21_light = 2131231063;
    public static final int ic_mr_button_connecting_22_dark = 2131231064;
    public static final int ic_mr_button_connecting_22_light = 2131231065;
    public static final int ic_mr_button_connecting_23_dark = 2131231066;
    public static final int ic_mr_button_connecting_23_light = 2131231067;
    public static final int ic_mr_button_connecting_24_dark = 2131231068;
    public static final int ic_mr_button_connecting_24_light = 2131231069;
    public static final int ic_mr_button_connecting_25_dark = 2131231070;
    public static final int ic_mr_button_connecting_25_light = 2131231071;
    public static final int ic_mr_button_connecting_26_dark = 2131231072;
    public static final int ic_mr_button_connecting_26_light = 2131231073;
    public static final int ic_mr_button_connecting_27_dark = 2131231074;
    public static final int ic_mr_button_connecting_27_light = 2131231075;
    public static final int ic_mr_button_connecting_28_dark = 2131231076;
    public static final int ic_mr_button_connecting_28_light = 2131231077;
    public static final int ic_mr_button_connecting_29_dark = 2131231078;
    public static final int ic_mr_button_connecting_29_light = 2131231079;
    public static final int ic_mr_button_connecting_30_dark = 2131231080;
    public static final int ic_mr_button_connecting_30_light = 2131231081;
    /**
     * The disabled and disconnected pairs follow the connecting run without a gap, covering
     * 2131231082 to 2131231085.
     */
    public static final int ic_mr_button_disabled_dark = 2131231082;
    public static final int ic_mr_button_disabled_light = 2131231083;
    public static final int ic_mr_button_disconnected_dark = 2131231084;
    public static final int ic_mr_button_disconnected_light = 2131231085;
    /**
     * This is the only name in its group with no dark or light variant. It closes the run at
     * 2131231086, after which the values jump to 2131231104.
     */
    public static final int ic_mr_button_grey = 2131231086;
    /**
     * Here the order follows the names rather than the dark and light pairing. So speaker_dark at
     * 2131231104 and speaker_light at 2131231107 are three apart, with the speaker_group pair
     * between them. Choose a variant by its field, not by adding one to the dark id.
     */
    public static final int ic_vol_type_speaker_dark = 2131231104;
    public static final int ic_vol_type_speaker_group_dark = 2131231105;
    public static final int ic_vol_type_speaker_group_light = 2131231106;
    public static final int ic_vol_type_speaker_light = 2131231107;
    public static final int ic_vol_type_tv_dark = 2131231108;
    public static final int ic_vol_type_tv_light = 2131231109;
    /**
     * The plain mr_button names form three dark and light pairs in a row: connected, connecting,
     * then the bare button. Each dark id is one below its light id, covering 2131231125 to
     * 2131231130.
     */
    public static final int mr_button_connected_dark = 2131231125;
    public static final int mr_button_connected_light = 2131231126;
    public static final int mr_button_connecting_dark = 2131231127;
    public static final int mr_button_connecting_light = 2131231128;
    public static final int mr_button_dark = 2131231129;
    public static final int mr_button_light = 2131231130;
    public static final int mr_dialog_close_dark = 2131231131;
    public static final int mr_dialog_close_light = 2131231132;
    public static final int mr_dialog_material_background_dark = 2131231133;
    public static final int mr_dialog_material_background_light = 2131231134;
    /**
     * This field is declared blank, with no initializer, and gets its value only in the static
     * block below. Java requires exactly one assignment there, so deleting that assignment or
     * adding a second one is a compile error. Because it is not a compile-time constant, its value
     * is read from this class at run time rather than copied into callers, and it cannot appear as
     * a case label in a switch.
     */
    public static final int mr_group_collapse;
    /**
     * This follows the same blank-final pattern as mr_group_collapse. Its value, 2131231136 from
     * the static block, is the one between mr_group_collapse at 2131231135 and mr_media_pause_dark
     * at 2131231137.
     */
    public static final int mr_group_expand;
    /**
     * The mr_media and mr_vol_type pairs continue contiguously from 2131231137 to 2131231144, each
     * dark id directly below its light id.
     */
    public static final int mr_media_pause_dark = 2131231137;
    public static final int mr_media_pause_light = 2131231138;
    public static final int mr_media_play_dark = 2131231139;
    public static final int mr_media_play_light = 2131231140;
    public static final int mr_media_stop_dark = 2131231141;
    public static final int mr_media_stop_light = 2131231142;
    public static final int mr_vol_type_audiotrack_dark = 2131231143;
    public static final int mr_vol_type_audiotrack_light = 2131231144;
    /**
     * Twelve notification names fill an unbroken run from 2131231149 to 2131231160 with no dark or
     * light pairing. Each name is a separate id with no relation to its neighbours beyond
     * adjacency.
     */
    public static final int notification_action_background = 2131231149;
    public static final int notification_bg = 2131231150;
    public static final int notification_bg_low = 2131231151;
    public static final int notification_bg_low_normal = 2131231152;
    public static final int notification_bg_low_pressed = 2131231153;
    public static final int notification_bg_normal = 2131231154;
    public static final int notification_bg_normal_pressed = 2131231155;
    public static final int notification_icon_background = 2131231156;
    public static final int notification_template_icon_bg = 2131231157;
    public static final int notification_template_icon_low_bg = 2131231158;
    public static final int notification_tile_bg = 2131231159;
    public static final int notify_panel_notification_icon_bg = 2131231160;
    /**
     * This is the final pair of the class, dark then light. The jump from 2131231160 to 2131231199
     * leaves 38 numbers unnamed here.
     */
    public static final int tooltip_frame_dark = 2131231199;
    public static final int tooltip_frame_light = 2131231200;

    static {
        // This block runs once, when the class is initialized, after every constant field already
        // holds its value. Reading this field from another class triggers that initialization,
        // whereas reading a compile-time constant field does not. The value 2131231135 keeps the
        // ascending order, one above mr_dialog_material_background_light.
        mr_group_collapse = 2131231135;
        // 2131231136 is one above mr_group_collapse and one below mr_media_pause_dark. With these
        // two assignments, the run from 2131231125 to 2131231144 has no gaps.
        mr_group_expand = 2131231136;
    }
}
