package com.ralnetor.locals;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.dorrito.common.base.BaseApplication;
import com.ralnetor.locals.receiver.NetworkStatusReceiver;
import com.ralnetor.locals.util.SharedPreferencesUtil;

/**
 * The application: opens the preference store, starts the utility library (whose own manifest
 * entry is not merged into this build) and listens for the token-invalid broadcast that the
 * network layer sends on a 401.
 */
public class App extends BaseApplication {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtil.init(this);
        Utils.init(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(new NetworkStatusReceiver(),
                new IntentFilter(NetworkStatusReceiver.ACTION_NET_TOKEN_INVALID));
    }
}
