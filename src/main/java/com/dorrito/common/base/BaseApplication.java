package com.dorrito.common.base;

import android.app.Application;

/**
 * Keeps the running Application for code that has no Context of its own.
 */
public class BaseApplication extends Application {
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static Application getApplication() {
        return application;
    }
}
