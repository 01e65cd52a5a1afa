/*
 * Plain stand-in for the Mob SDK's com.mob.MobSDK (the share service is served by no registry and
 * is not rebuilt here).
 */
package com.mob;

import android.content.Context;

import com.dorrito.common.base.BaseApplication;

/**
 * Gives the share code the application's context.
 */
public final class MobSDK {
    private MobSDK() {
    }

    public static Context getContext() {
        return BaseApplication.getApplication();
    }
}
