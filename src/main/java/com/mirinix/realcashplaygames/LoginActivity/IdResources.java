/*
 * Holds integer identifiers for views as public static final fields, so code can name a view
 * instead of writing its number. Most are compile-time constants copied into callers. The five
 * os_bgimage_notif fields are blank finals assigned in the static initializer, so they are read
 * from this class at run time.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * View id constants.
 */
public final class IdResources {

    /**
     * Values ascend with the alphabetical field order and leave gaps, such as 2131296303 here and
     * 2131296311 for action_container, so ids cannot be derived arithmetically from one another.
     */
    public static final int action0 = 2131296303;
    public static final int action_container = 2131296311;
    public static final int action_divider = 2131296313;
    public static final int action_image = 2131296314;
    public static final int action_text = 2131296320;
    public static final int actions = 2131296321;
    public static final int adjust_height = 2131296332;
    public static final int adjust_width = 2131296333;
    public static final int async = 2131296341;
    public static final int auto = 2131296342;
    public static final int blocking = 2131296348;
    public static final int bottom = 2131296349;
    public static final int browser_actions_header_text = 2131296350;
    public static final int browser_actions_menu_item_icon = 2131296351;
    public static final int browser_actions_menu_item_text = 2131296352;
    public static final int browser_actions_menu_items = 2131296353;
    public static final int browser_actions_menu_view = 2131296354;
    public static final int cancel_action = 2131296366;
    public static final int chronometer = 2131296381;
    public static final int dark = 2131296399;
    public static final int end = 2131296426;
    public static final int end_padder = 2131296427;
    public static final int forever = 2131296444;
    public static final int icon = 2131296465;
    public static final int icon_group = 2131296466;
    public static final int icon_only = 2131296467;
    public static final int info = 2131296473;
    public static final int italic = 2131296477;
    public static final int left = 2131296482;
    public static final int light = 2131296484;
    public static final int line1 = 2131296485;
    public static final int line3 = 2131296486;
    public static final int media_actions = 2131296497;
    public static final int none = 2131296511;
    public static final int normal = 2131296512;
    public static final int notification_background = 2131296513;
    public static final int notification_main_column = 2131296514;
    public static final int notification_main_column_container = 2131296515;
    /**
     * Blank final: it gets its value only in the static block, so it is not a constant expression
     * and cannot serve as a switch case label.
     */
    public static final int os_bgimage_notif_bgimage;
    public static final int os_bgimage_notif_bgimage_align_layout;
    public static final int os_bgimage_notif_bgimage_right_aligned;
    public static final int os_bgimage_notif_body;
    public static final int os_bgimage_notif_title;
    /**
     * Initialized inline again, so from here on the fields are compile-time constants.
     */
    public static final int right = 2131296551;
    public static final int right_icon = 2131296552;
    public static final int right_side = 2131296553;
    public static final int standard = 2131296607;
    public static final int start = 2131296608;
    public static final int status_bar_latest_event_content = 2131296609;
    public static final int tag_transition_group = 2131296621;
    public static final int text = 2131296637;
    public static final int text2 = 2131296638;
    public static final int time = 2131296648;
    public static final int title = 2131296650;
    public static final int top = 2131296654;
    /**
     * At 2131296686, wide holds the largest id in this class.
     */
    public static final int wide = 2131296686;

    // Assigned at class initialization so the values are not inlined as compile-time constants
    static {
        // These five values are consecutive, 2131296519 through 2131296523, and fall between
        // notification_main_column_container and right in numeric order. The block runs once, when
        // the class is first initialized.
        os_bgimage_notif_bgimage = 2131296519;
        os_bgimage_notif_bgimage_align_layout = 2131296520;
        os_bgimage_notif_bgimage_right_aligned = 2131296521;
        os_bgimage_notif_body = 2131296522;
        os_bgimage_notif_title = 2131296523;
    }
}
