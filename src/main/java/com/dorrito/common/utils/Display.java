package com.dorrito.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once from the given context.
 */
public class Display {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
