/*
 * Plain stand-in for JPush's message receiver base (a push service is not rebuilt here): no push
 * ever arrives, so it does nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
