/*
 * Plain stand-in for the JPush push service's client (a push service is not rebuilt here). The
 * registration id is this device's Android id, so each device still reports its own.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static String getRegistrationID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
