/*
 * Holds two fixed int identifiers as constants that the compiler copies into callers.
 */
package com.torridex.commonlib;

public final class StyleRes {

    public static final int Custom_Dialog = 2131230895;
    public static final int common_process_dialog_style = 2131886833;

    public StyleRes() {
    }
}
