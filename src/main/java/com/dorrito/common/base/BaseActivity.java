package com.dorrito.common.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrito.common.base.mvp.IBaseView;

/**
 * Base of every screen. The subclass sets its content view and binds its views in onCreate;
 * initView and then initData run once after that, before the first onResume.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    protected Activity mActivity;
    protected Context mContext;

    /** Values of the last payment, handed on to the payment success page. */
    protected String orderNoBase, youhuizongeBase, zhifuBase, orderMoneyBase, nameBase, businessIdBase,
            urlHeaderBase, urlShareBase, lngBase, latBase;
    protected double lengthBase;
    protected Integer lengthLimitBase;

    private ProgressDialog loading;
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setDarkStatusIcon(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setMessage("加载中...");
        }
        loading.setCancelable(cancelable);
        loading.show();
    }

    @Override
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {
        dismissDialog();
        dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("确定", positiveListener)
                .setNegativeButton(negativeString, negativeListener)
                .show();
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
