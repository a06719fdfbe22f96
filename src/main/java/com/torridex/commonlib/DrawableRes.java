/*
 * Groups named int constants in a final class with no instance state. The names fall into
 * families: icons and backgrounds with matching _press or _pressed variants, _sel entries, twelve
 * common_logo_ entries, and rate-dialog and custom-dialog images. Since every field is a
 * compile-time constant, a changed value reaches other classes only after they are recompiled.
 */
package com.torridex.commonlib;

public final class DrawableRes {
    /**
     * Three base entries here, app_wall_icon, app_wall_icon_corner_red and app_wall_item_bg, each
     * have a separately valued counterpart ending in _press, so changing one leaves its
     * counterpart as it is.
     */
    public static final int app_wall_icon = 2130837573;
    public static final int app_wall_icon_corner_red = 2130837574;
    public static final int app_wall_icon_corner_red_press = 2130837575;
    public static final int app_wall_icon_press = 2130837576;
    public static final int app_wall_item_bg = 2130837577;
    public static final int app_wall_item_bg_press = 2130837578;
    public static final int arrow_go_to_download = 2130837579;
    public static final int button_gradient = 2131165319;
    /**
     * Names ending in _sel hold their own values, distinct from both the plain and _press
     * constants of the same family.
     */
    public static final int common_app_wall_icon_corner_red_sel = 2131165356;
    public static final int common_app_wall_icon_sel = 2131165357;
    public static final int common_app_wall_list_item_bg = 2130837595;
    public static final int common_bg_process_dialog = 2130837596;
    public static final int common_dlg_btn_green_sel = 2131165360;
    public static final int common_dlg_btn_red_sel = 2131165361;
    public static final int common_dlg_btn_white_sel = 2131165362;
    public static final int common_dlg_green_btn_text = 2130837600;
    public static final int common_dlg_white_btn_text = 2130837601;
    public static final int common_ic_goshow = 2130837602;
    public static final int common_ic_waiting_purgy = 2130837603;
    public static final int common_img_5star = 2130837604;
    public static final int common_list_header_bg = 2130837605;
    public static final int common_list_item_background = 2130837606;
    /**
     * These twelve logo names line up, suffix by suffix, with the twelve app-wall title and
     * description pairs in StringRes; the two classes share no link beyond their naming.
     */
    public static final int common_logo_callrecorder = 2131165367;
    public static final int common_logo_eyeprotection = 2131165368;
    public static final int common_logo_fakecall = 2130837609;
    public static final int common_logo_honeyvideo = 2131165370;
    public static final int common_logo_photocollage = 2130837611;
    public static final int common_logo_photoeditor = 2130837612;
    public static final int common_logo_photoframe = 2130837613;
    public static final int common_logo_qrbarcode_scanner = 2130837614;
    public static final int common_logo_ringtonemaker = 2131165375;
    public static final int common_logo_screenshot = 2130837616;
    public static final int common_logo_voicechanger = 2131165377;
    public static final int common_logo_voicerecorder = 2131165378;
    public static final int common_rate_dialog_bg = 2130837619;
    public static final int common_rate_dialog_no_thanks_bg = 2130837620;
    public static final int common_rate_dialog_ok_sure_bg = 2130837621;
    public static final int corner_tip = 2130837623;
    public static final int custom_dialog_bg = 2130837624;
    /**
     * Green, red and white buttons each come as a plain and a _pressed constant, the same three
     * colors that have _sel entries above.
     */
    public static final int custom_dialog_btn_green = 2130837625;
    public static final int custom_dialog_btn_green_pressed = 2130837626;
    public static final int custom_dialog_btn_red = 2130837627;
    public static final int custom_dialog_btn_red_pressed = 2130837628;
    public static final int custom_dialog_btn_white = 2130837629;
    public static final int custom_dialog_btn_white_pressed = 2130837630;
    public static final int rate_dialog_love_img = 2130837694;

    public DrawableRes() {
    }
}
