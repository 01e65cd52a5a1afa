/*
 * Stand-in for com.thomas.core.RegexUtils (not served by any registry): hands on to
 * com.blankj.utilcode.util.RegexUtils.
 */
package com.thomas.core;

public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileSimple(input);
    }
}
