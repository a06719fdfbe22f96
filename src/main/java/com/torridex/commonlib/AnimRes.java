/*
 * Holds two fixed int identifiers as compile-time constants that the compiler copies into the
 * classes that read them.
 */
package com.torridex.commonlib;

public final class AnimRes {
    public static final int common_anim_goshow = 2130771992;

    public static final int common_anim_rounding = 2130771993;

    public AnimRes() {
    }
}
