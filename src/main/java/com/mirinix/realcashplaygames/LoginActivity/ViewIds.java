/*
 * Gathers integer view identifiers under readable names so code can look up or compare views
 * without raw numbers. Every field is a public static final int; all but two are set by literal
 * initializers, while iv_bg and tv_text are left blank and assigned in the static block at the
 * end. Values rise strictly in the order the fields are listed, but with gaps, so no id can be
 * computed from a neighbour. Nothing here changes after class initialization.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public final class ViewIds {
    /**
     * Literal-initialized fields like this one are compile-time constants, so javac copies the
     * number into every class that uses it; after a value here changes, those classes must be
     * recompiled or they keep the old number. Such fields can also serve as switch case labels.
     */
    public static final int action_bar = 2131296304;
    public static final int action_bar_activity_content = 2131296305;
    public static final int action_bar_container = 2131296306;
    public static final int action_bar_root = 2131296307;
    public static final int action_bar_spinner = 2131296308;
    public static final int action_bar_subtitle = 2131296309;
    public static final int action_bar_title = 2131296310;
    public static final int action_container = 2131296311;
    public static final int action_context_bar = 2131296312;
    public static final int action_divider = 2131296313;
    public static final int action_image = 2131296314;
    public static final int action_menu_divider = 2131296315;
    public static final int action_menu_presenter = 2131296316;
    public static final int action_mode_bar = 2131296317;
    public static final int action_mode_bar_stub = 2131296318;
    public static final int action_mode_close_button = 2131296319;
    public static final int action_text = 2131296320;
    public static final int actions = 2131296321;
    public static final int activity_chooser_view_content = 2131296322;
    /**
     * Offsets hold only within the first block: action_bar_title is 2131296310, six past
     * action_bar at 2131296304, matching its place, but add is 2131296331, nine past
     * activity_chooser_view_content at 2131296322, so ids must be used by name, not derived.
     */
    public static final int add = 2131296331;
    public static final int alertTitle = 2131296334;
    public static final int align = 2131296335;
    public static final int async = 2131296341;
    public static final int auto = 2131296342;
    public static final int blocking = 2131296348;
    public static final int bottom = 2131296349;
    public static final int buttonPanel = 2131296358;
    public static final int checkbox = 2131296374;
    public static final int chronometer = 2131296381;
    public static final int content = 2131296392;
    public static final int contentPanel = 2131296393;
    public static final int custom = 2131296397;
    public static final int customPanel = 2131296398;
    public static final int decor_content_parent = 2131296401;
    public static final int default_activity_button = 2131296404;
    public static final int edit_query = 2131296418;
    public static final int end = 2131296426;
    public static final int expand_activities_button = 2131296435;
    public static final int expanded_menu = 2131296436;
    public static final int forever = 2131296444;
    public static final int group_divider = 2131296455;
    public static final int home = 2131296461;

    public static final int icon = 2131296465;
    public static final int icon_group = 2131296466;

    public static final int image = 2131296471;

    public static final int info = 2131296473;
    public static final int italic = 2131296477;
    /**
     * Declared without an initializer, so it is not a compile-time constant: users read it from
     * this class at run time, which triggers class initialization, and it cannot be a switch case
     * label. The static block must assign it exactly once, or the class does not compile.
     */
    public static final int iv_bg;
    public static final int left = 2131296482;
    public static final int line1 = 2131296485;
    public static final int line3 = 2131296486;
    public static final int listMode = 2131296488;
    public static final int list_item = 2131296489;
    public static final int message = 2131296498;
    public static final int multiply = 2131296504;
    public static final int none = 2131296511;
    public static final int normal = 2131296512;
    public static final int notification_background = 2131296513;
    public static final int notification_main_column = 2131296514;
    public static final int notification_main_column_container = 2131296515;
    public static final int parentPanel = 2131296528;
    public static final int progress_circular = 2131296538;
    public static final int progress_horizontal = 2131296539;
    public static final int radio = 2131296541;
    public static final int right = 2131296551;
    public static final int right_icon = 2131296552;
    public static final int right_side = 2131296553;
    public static final int screen = 2131296563;
    public static final int scrollIndicatorDown = 2131296565;
    public static final int scrollIndicatorUp = 2131296566;
    public static final int scrollView = 2131296567;
    public static final int search_badge = 2131296569;
    public static final int search_bar = 2131296570;
    public static final int search_button = 2131296571;
    public static final int search_close_btn = 2131296572;
    public static final int search_edit_frame = 2131296573;
    public static final int search_go_btn = 2131296574;
    public static final int search_mag_icon = 2131296575;
    public static final int search_plate = 2131296576;
    public static final int search_src_text = 2131296577;
    public static final int search_voice_btn = 2131296578;
    public static final int select_dialog_listview = 2131296580;
    public static final int shortcut = 2131296584;
    public static final int spacer = 2131296598;
    public static final int split_action_bar = 2131296601;
    public static final int src_atop = 2131296604;
    public static final int src_in = 2131296605;
    public static final int src_over = 2131296606;
    public static final int start = 2131296608;
    public static final int submenuarrow = 2131296611;
    public static final int submit_area = 2131296612;
    public static final int tabMode = 2131296615;
    public static final int tag_transition_group = 2131296621;
    public static final int tag_unhandled_key_event_manager = 2131296622;
    public static final int tag_unhandled_key_listeners = 2131296623;
    public static final int text = 2131296637;
    public static final int text2 = 2131296638;
    public static final int textSpacerNoButtons = 2131296639;
    public static final int textSpacerNoTitle = 2131296640;
    public static final int time = 2131296648;
    public static final int title = 2131296650;
    public static final int titleDividerNoCustom = 2131296651;
    public static final int title_template = 2131296652;
    public static final int top = 2131296654;
    public static final int topPanel = 2131296655;
    /**
     * Blank final like iv_bg; its value 2131296670 falls between topPanel and uniform, keeping the
     * ascending order.
     */
    public static final int tv_text;
    public static final int uniform = 2131296674;
    public static final int up = 2131296676;
    /**
     * Highest id listed, so the values run from 2131296304 at action_bar up to 2131296691 here.
     */
    public static final int wrap_content = 2131296691;

    static {
        // Runs once when the class is initialized, before any read of iv_bg or tv_text can
        // complete, so callers see the assigned values rather than zero.
        iv_bg = 2131296479;
        tv_text = 2131296670;
    }
}
