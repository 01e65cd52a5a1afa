/*
 * Stand-in for com.thomas.core.ActivityUtils (not served by any registry): hands each call on to
 * the same-named class of com.blankj.utilcode.util.
 */
package com.thomas.core;

import android.app.Activity;
import android.content.Context;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishActivity(Activity activity) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(activity);
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        com.blankj.utilcode.util.ActivityUtils.finishActivity(clz);
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static Activity getActivityByContext(Context context) {
        return com.blankj.utilcode.util.ActivityUtils.getActivityByContext(context);
    }
}
