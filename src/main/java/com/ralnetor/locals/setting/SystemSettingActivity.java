package com.ralnetor.locals.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralnetor.locals.R;
import com.ralnetor.locals.login.LoginActivity;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.util.Header;
import com.ralnetor.locals.util.SharedPreferencesUtil;
import com.dorrito.common.base.BaseActivity;
import com.dorrito.common.utils.DialogUtil;
import com.dorrito.common.utils.SystemInfoUtil;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 系统设置: the app's version, clearing the cache, and logging out (the stored token goes and
 * the login screen opens in a new task).
 */
public class SystemSettingActivity extends BaseActivity {

    private TextView version;
    private TextView cache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        setDarkStatusIcon(true);
        version = findViewById(R.id.version);
        cache = findViewById(R.id.cache);
    }

    @Override
    protected void initView() {
        findViewById(R.id.fl_back).setOnClickListener(v -> ActivityUtils.finishActivity(SystemSettingActivity.this));
        findViewById(R.id.clear).setOnClickListener(v -> {
            delete(getCacheDir());
            delete(getExternalCacheDir());
            showCacheSize();
            showToast("清除成功");
        });
        findViewById(R.id.logout).setOnClickListener(v ->
                DialogUtil.showDialogTip(this, "确定退出登录吗？", "退出", (dialog, which) -> {
                    dialog.dismiss();
                    logout();
                }, "取消", (dialog, which) -> dialog.dismiss()));
    }

    @Override
    protected void initData() {
        version.setText("V" + SystemInfoUtil.newInstance().getSystemInfo().appVersionName);
        showCacheSize();
    }

    private void logout() {
        Header info = SharedPreferencesUtil.getUserInfo();
        if (info != null) {
            info.setAuthorization("");
            info.setToken("");
            SharedPreferencesUtil.setUserInfo(info);
        }
        RetrofitUtil.addRequestHeader();
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        ActivityUtils.finishActivity(this);
    }

    private void showCacheSize() {
        long bytes = size(getCacheDir()) + size(getExternalCacheDir());
        cache.setText(new DecimalFormat("0.00").format(bytes / 1024.0 / 1024.0) + "M");
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what the directory holds, keeping the directory itself. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                delete(child);
            }
            child.delete();
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
