/*
 * Holds one fixed int id for each named string entry, as public static final fields, with no
 * methods or instance state. Values rise in declaration order across two unbroken runs plus two
 * trailing entries. Two fields are blank finals filled in the static block, so they are read at
 * run time rather than inlined into callers like the rest.
 */
package app.ui.resources;

/**
 * All values lie between 2131689484 and 2131689648, far above every id in DrawableIds, so a string
 * id and a drawable id never coincide across the two classes.
 */
public final class StringIds {
    /**
     * The first run holds 29 consecutive values, from 2131689484 to
     * abc_toolbar_collapse_description at 2131689512.
     */
    public static final int abc_action_bar_home_description = 2131689484;
    public static final int abc_action_bar_up_description = 2131689485;
    public static final int abc_action_menu_overflow_description = 2131689486;
    public static final int abc_action_mode_done = 2131689487;
    public static final int abc_activity_chooser_view_see_all = 2131689488;
    public static final int abc_activitychooserview_choose_application = 2131689489;
    public static final int abc_capital_off = 2131689490;
    public static final int abc_capital_on = 2131689491;
    public static final int abc_font_family_body_1_material = 2131689492;
    public static final int abc_font_family_body_2_material = 2131689493;
    public static final int abc_font_family_button_material = 2131689494;
    public static final int abc_font_family_caption_material = 2131689495;
    public static final int abc_font_family_display_1_material = 2131689496;
    public static final int abc_font_family_display_2_material = 2131689497;
    public static final int abc_font_family_display_3_material = 2131689498;
    public static final int abc_font_family_display_4_material = 2131689499;
    public static final int abc_font_family_headline_material = 2131689500;
    public static final int abc_font_family_menu_material = 2131689501;
    public static final int abc_font_family_subhead_material = 2131689502;
    public static final int abc_font_family_title_material = 2131689503;
    public static final int abc_search_hint = 2131689504;
    public static final int abc_searchview_description_clear = 2131689505;
    public static final int abc_searchview_description_query = 2131689506;
    public static final int abc_searchview_description_search = 2131689507;
    public static final int abc_searchview_description_submit = 2131689508;
    public static final int abc_searchview_description_voice = 2131689509;
    public static final int abc_shareactionprovider_share_with = 2131689510;
    public static final int abc_shareactionprovider_share_with_application = 2131689511;
    public static final int abc_toolbar_collapse_description = 2131689512;
    /**
     * The second run holds 21 consecutive values, from 2131689609 to 2131689629. That count
     * includes the two static-block values that fill the 2131689618 and 2131689620 slots.
     */
    public static final int mr_button_content_description = 2131689609;
    public static final int mr_cast_button_connected = 2131689610;
    public static final int mr_cast_button_connecting = 2131689611;
    public static final int mr_cast_button_disconnected = 2131689612;
    public static final int mr_chooser_searching = 2131689613;
    public static final int mr_chooser_title = 2131689614;
    public static final int mr_controller_album_art = 2131689615;
    public static final int mr_controller_casting_screen = 2131689616;
    public static final int mr_controller_close_description = 2131689617;
    /**
     * This blank final is assigned only in the static block. It is not a compile-time constant, so
     * it cannot serve as a switch case label and is not copied into calling classes.
     */
    public static final int mr_controller_collapse_group;
    public static final int mr_controller_disconnect = 2131689619;
    /**
     * Same blank-final pattern as mr_controller_collapse_group, with its value supplied by the
     * static block.
     */
    public static final int mr_controller_expand_group;
    public static final int mr_controller_no_info_available = 2131689621;
    public static final int mr_controller_no_media_selected = 2131689622;
    public static final int mr_controller_pause = 2131689623;
    public static final int mr_controller_play = 2131689624;
    public static final int mr_controller_stop = 2131689625;
    public static final int mr_controller_stop_casting = 2131689626;
    public static final int mr_controller_volume_slider = 2131689627;
    public static final int mr_system_route_name = 2131689628;
    public static final int mr_user_route_category_name = 2131689629;
    /**
     * These are two separate entries after the runs, adjacent neither to each other nor to
     * 2131689629.
     */
    public static final int search_menu_title = 2131689642;
    public static final int status_bar_notification_info_overflow = 2131689648;

    static {
        // Assigned once at class initialization. 2131689618 fits between
        // mr_controller_close_description and mr_controller_disconnect, which keeps the values
        // ascending.
        mr_controller_collapse_group = 2131689618;
        // 2131689620 sits between mr_controller_disconnect and mr_controller_no_info_available,
        // closing the last gap in the second run.
        mr_controller_expand_group = 2131689620;
    }
}
