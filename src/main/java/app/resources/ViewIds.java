/*
 * Holds public static final int constants under view names in one final class, so callers can
 * refer to them by name. Every field except materialize_root is a compile-time constant whose
 * value is inlined into each reading class, so an edit here reaches those classes only when they
 * are recompiled. Values are listed in rising order with uneven gaps and none repeats, so the
 * inlined constants can serve as distinct switch case labels.
 */
package app.resources;

/**
 * final blocks subclasses; the class has only the implicit public no-argument constructor and no
 * instance state.
 */
public final class ViewIds {

    /**
     * Gaps between neighbours vary, e.g. action0 to action_bar skips one value and action_text to
     * actions skips four, so no id can be computed from another by an offset.
     */
    public static final int action0 = 2131296265;
    public static final int action_bar = 2131296267;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296269;
    public static final int action_bar_root = 2131296270;
    public static final int action_bar_spinner = 2131296271;
    public static final int action_bar_subtitle = 2131296272;
    public static final int action_bar_title = 2131296273;
    public static final int action_container = 2131296277;
    public static final int action_context_bar = 2131296278;
    public static final int action_divider = 2131296280;
    public static final int action_image = 2131296282;
    public static final int action_menu_divider = 2131296283;
    public static final int action_menu_presenter = 2131296284;
    public static final int action_mode_bar = 2131296285;
    public static final int action_mode_bar_stub = 2131296286;
    public static final int action_mode_close_button = 2131296287;
    public static final int action_text = 2131296298;
    public static final int actions = 2131296303;
    public static final int activity_chooser_view_content = 2131296305;
    public static final int add = 2131296307;
    public static final int alertTitle = 2131296315;
    public static final int always = 2131296319;
    public static final int beginning = 2131296339;
    public static final int bottom = 2131296343;
    public static final int buttonPanel = 2131296405;
    public static final int cancel_action = 2131296409;
    public static final int checkbox = 2131296425;
    public static final int chronometer = 2131296451;
    public static final int collapseActionView = 2131296465;
    public static final int contentPanel = 2131296470;
    public static final int content_layout = 2131296478;
    public static final int custom = 2131296487;
    public static final int customPanel = 2131296488;
    public static final int decor_content_parent = 2131296493;
    public static final int default_activity_button = 2131296494;
    public static final int disableHome = 2131296508;
    public static final int edit_query = 2131296519;
    public static final int end = 2131296611;
    public static final int end_padder = 2131296615;
    public static final int expand_activities_button = 2131296619;
    public static final int expanded_menu = 2131296620;
    public static final int home = 2131296693;
    public static final int homeAsUp = 2131296694;
    public static final int icon = 2131296699;
    public static final int icon_group = 2131296700;
    public static final int ifRoom = 2131296704;
    public static final int image = 2131296705;
    public static final int info = 2131296776;
    public static final int line1 = 2131296797;
    public static final int line3 = 2131296798;
    public static final int listMode = 2131296807;
    public static final int list_item = 2131296817;
    /**
     * Left blank here and assigned in the static block, so it is read at runtime rather than
     * inlined, and a switch cannot use it as a case label.
     */
    public static final int materialize_root;
    public static final int media_actions = 2131296924;
    public static final int middle = 2131296944;
    public static final int multiply = 2131296979;
    public static final int never = 2131296983;
    public static final int none = 2131296985;
    public static final int normal = 2131296986;
    public static final int notification_background = 2131296987;
    public static final int notification_main_column = 2131296988;
    public static final int notification_main_column_container = 2131296989;
    public static final int parentPanel = 2131297007;
    public static final int progress_circular = 2131297048;
    public static final int progress_horizontal = 2131297049;
    public static final int radio = 2131297054;
    public static final int right_icon = 2131297116;
    public static final int right_side = 2131297117;
    public static final int screen = 2131297124;
    public static final int scrollIndicatorDown = 2131297126;
    public static final int scrollIndicatorUp = 2131297127;
    public static final int scrollView = 2131297128;
    public static final int search_badge = 2131297131;
    public static final int search_bar = 2131297132;
    public static final int search_button = 2131297133;
    public static final int search_close_btn = 2131297134;
    public static final int search_edit_frame = 2131297135;
    public static final int search_go_btn = 2131297137;
    public static final int search_mag_icon = 2131297138;
    public static final int search_plate = 2131297139;
    public static final int search_src_text = 2131297141;
    public static final int search_voice_btn = 2131297142;
    public static final int select_dialog_listview = 2131297148;
    public static final int shortcut = 2131297156;
    public static final int showCustom = 2131297157;
    public static final int showHome = 2131297158;
    public static final int showTitle = 2131297159;
    public static final int spacer = 2131297172;
    public static final int split_action_bar = 2131297174;
    public static final int src_atop = 2131297177;
    public static final int src_in = 2131297178;
    public static final int src_over = 2131297179;
    public static final int status_bar_latest_event_content = 2131297189;
    public static final int submenuarrow = 2131297199;
    public static final int submit_area = 2131297200;
    public static final int tabMode = 2131297205;
    public static final int text = 2131297218;
    public static final int text2 = 2131297219;
    public static final int textSpacerNoButtons = 2131297220;
    public static final int textSpacerNoTitle = 2131297221;
    public static final int time = 2131297240;
    public static final int title = 2131297242;
    public static final int titleDividerNoCustom = 2131297243;
    public static final int title_template = 2131297244;
    public static final int top = 2131297249;
    public static final int topPanel = 2131297250;
    /**
     * The step from topPanel to up is the widest gap in the list; the values between them are not
     * named here.
     */
    public static final int up = 2131297400;
    public static final int useLogo = 2131297413;
    public static final int withText = 2131297432;
    public static final int wrap_content = 2131297434;

    static {
        // Runs once when ViewIds is first initialised; the value falls between list_item and
        // media_actions, keeping the rising order. Dropping this assignment leaves the blank final
        // unassigned, which the compiler rejects.
        materialize_root = 2131296923;
    }
}
