/*
 * Holds public static final int constants under layout names, so code can use those values by
 * name. All but materialize are compile-time constants, so the compiler copies their values into
 * each class that reads them; a change here reaches those callers only after they are recompiled.
 * Values rise in declaration order with uneven gaps, and no two are equal.
 */
package app.resources;

public final class LayoutIds {

    /**
     * Each value is written as a literal because the sequence jumps, as between
     * abc_select_dialog_material and notification_action, so no value can be derived from its
     * neighbours.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_dialog_title_material = 2131492875;
    public static final int abc_expanded_menu_layout = 2131492876;
    public static final int abc_list_menu_item_checkbox = 2131492877;
    public static final int abc_list_menu_item_icon = 2131492878;
    public static final int abc_list_menu_item_layout = 2131492879;
    public static final int abc_list_menu_item_radio = 2131492880;
    public static final int abc_popup_menu_header_item_layout = 2131492881;
    public static final int abc_popup_menu_item_layout = 2131492882;
    public static final int abc_screen_content_include = 2131492883;
    public static final int abc_screen_simple = 2131492884;
    public static final int abc_screen_simple_overlay_action_mode = 2131492885;
    public static final int abc_screen_toolbar = 2131492886;
    public static final int abc_search_dropdown_item_icons_2line = 2131492887;
    public static final int abc_search_view = 2131492888;
    public static final int abc_select_dialog_material = 2131492889;
    /**
     * Declared without a value and set in the static block below, so it is not a compile-time
     * constant: readers fetch it at runtime after this class is initialised, and it cannot be a
     * switch case label.
     */
    public static final int materialize;
    public static final int notification_action = 2131493055;
    public static final int notification_action_tombstone = 2131493056;
    public static final int notification_media_action = 2131493057;
    public static final int notification_media_cancel_action = 2131493058;
    public static final int notification_template_big_media = 2131493059;
    public static final int notification_template_big_media_custom = 2131493060;
    public static final int notification_template_big_media_narrow = 2131493061;
    public static final int notification_template_big_media_narrow_custom = 2131493062;
    public static final int notification_template_custom_big = 2131493063;
    public static final int notification_template_icon_group = 2131493064;
    public static final int notification_template_lines_media = 2131493065;
    public static final int notification_template_media = 2131493066;
    public static final int notification_template_media_custom = 2131493067;
    public static final int notification_template_part_chronometer = 2131493068;
    public static final int notification_template_part_time = 2131493069;
    public static final int select_dialog_item_material = 2131493092;
    public static final int select_dialog_multichoice_material = 2131493093;
    public static final int select_dialog_singlechoice_material = 2131493094;
    public static final int support_simple_spinner_dropdown_item = 2131493100;

    static {
        // A blank final must be assigned exactly once during class initialisation; removing this
        // line is a compile error. Its value sits in order between abc_select_dialog_material and
        // notification_action.
        materialize = 2131493045;
    }
}
