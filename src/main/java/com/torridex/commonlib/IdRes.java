/*
 * Names int constants in a final class. The camelCase names negativeButton, neutralButton and
 * positiveButton sit beside snake_case ones. As constant expressions, these values can serve as
 * switch case labels, and they are inlined into each class that reads them.
 */
package com.torridex.commonlib;

public final class IdRes {
    public static final int app_description = 2131296352;
    public static final int app_icon = 2131296353;
    public static final int app_name_text = 2131296354;
    public static final int app_wall_dialog_button = 2131427463;
    public static final int app_wall_dialog_list_apps = 2131427462;
    public static final int app_wall_icon_btn = 2131296358;
    public static final int bottom_buttons = 2131427482;
    public static final int bottom_buttons_extra = 2131427485;
    public static final int dlg_content = 2131296481;
    public static final int dlg_msg = 2131296482;
    public static final int layout_app_wall_header = 2131427469;
    public static final int layout_app_wall_list = 2131427471;
    public static final int layout_record_item = 2131427464;
    public static final int list_apps = 2131296597;
    public static final int loading_process_dialog_progressBar = 2131296602;
    public static final int loading_text = 2131296603;
    /**
     * When one of these ids is passed to Android's View.findViewById and no view in the searched
     * tree carries it, the call returns null rather than throwing.
     */
    public static final int negativeButton = 2131296677;
    public static final int neutralButton = 2131296678;
    public static final int parent_layout = 2131427479;
    public static final int positiveButton = 2131296714;
    /**
     * The four rate_5star_ ids share one prefix but hold separate values.
     */
    public static final int rate_5star_dialog_body = 2131427475;
    public static final int rate_5star_dialog_no_thanks = 2131427477;
    public static final int rate_5star_dialog_ok_sure = 2131427478;
    public static final int rate_5star_img = 2131427476;
    public static final int title_divider = 2131427470;

    public IdRes() {
    }
}
