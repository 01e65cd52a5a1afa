package com.dorrito.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorrito.common.base.BaseApplication;

/**
 * Facts about the installed app, read from the package manager.
 */
public class SystemInfoUtil {

    public static SystemInfoUtil newInstance() {
        return new SystemInfoUtil();
    }

    public SystemInfo getSystemInfo() {
        SystemInfo info = new SystemInfo();
        try {
            PackageInfo pi = BaseApplication.getApplication().getPackageManager()
                    .getPackageInfo(BaseApplication.getApplication().getPackageName(), 0);
            info.appVersionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            info.appVersionName = "";
        }
        return info;
    }

    public static class SystemInfo {
        public String appVersionName;
    }
}
