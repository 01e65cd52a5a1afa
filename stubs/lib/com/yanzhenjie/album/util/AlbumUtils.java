/*
 * Stand-in for Album's com.yanzhenjie.album.util.AlbumUtils (the served Album is built on the
 * pre-androidx support library, whose classes and resources clash with androidx).
 */
package com.yanzhenjie.album.util;

import java.util.Locale;

/**
 * Helpers of the picker.
 */
public final class AlbumUtils {
    private AlbumUtils() {
    }

    /** A length in ms as "mm:ss", or "h:mm:ss" from one hour up. */
    public static String convertDuration(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, rest);
    }
}
