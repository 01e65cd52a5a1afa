/*
 * Stand-in for com.thomas.core.ToastUtils (not served by any registry): hands on to
 * com.blankj.utilcode.util.ToastUtils.
 */
package com.thomas.core;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
