/*
 * Names eight int constants in a final class, with a public no-argument constructor and no
 * instance state; the compiler copies the values into the classes that read them.
 */
package com.torridex.commonlib;

public final class LayoutRes {
    public static final int common_app_wall_dialog_list = 2130903071;
    public static final int common_app_wall_dialog_list_item = 2130903072;
    public static final int common_app_wall_icon = 2130903073;
    public static final int common_app_wall_list = 2131492914;
    public static final int common_app_wall_list_item = 2131492915;
    public static final int common_process_dialog = 2131492916;
    public static final int common_rate_5star_dialog = 2130903077;
    public static final int custom_dialog = 2131492917;


    public LayoutRes() {
    }
}
