package com.thomas.core;

/**
 * Stand-in for com.thomas.core.RegexUtils (not served by any registry): hands on to
 * com.blankj.utilcode.util.RegexUtils.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return com.blankj.utilcode.util.RegexUtils.isMobileSimple(input);
    }
}
