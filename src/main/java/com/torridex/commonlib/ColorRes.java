/*
 * Groups fourteen named int constants in a final class. Each is a compile-time constant, so the
 * compiler copies its value into every class that reads it, and a changed value reaches those
 * classes only after they are recompiled.
 */
package com.torridex.commonlib;

public final class ColorRes {
    public static final int common_back = 2131361811;
    public static final int common_color_app_wall_bg = 2131361812;
    public static final int common_color_list_divider = 2131361813;
    public static final int common_color_list_selected = 2131361814;
    public static final int common_color_snowwhite = 2131361815;
    public static final int common_color_text_gray = 2131361816;
    public static final int common_color_text_normal = 2131361817;
    public static final int common_orange = 2131361818;
    public static final int common_whrite = 2131361819;
    public static final int custom_dialog_green_button_color = 2131361820;
    public static final int custom_dialog_red_button_color = 2131361821;
    public static final int custom_dialog_translucent_background = 2131361822;
    public static final int custom_dialog_white_button_color = 2131361823;
    public static final int mhm_color_dialog_text = 2131361849;

    /**
     * Instances carry no state, and all values are read statically.
     */
    public ColorRes() {
    }
}
