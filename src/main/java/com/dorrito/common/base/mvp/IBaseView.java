package com.dorrito.common.base.mvp;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What a presenter may ask of the screen it is attached to.
 */
public interface IBaseView {
    void showLoading();

    void showLoading(boolean cancelable);

    void dismissLoading();

    void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener);

    void dismissDialog();

    void onError(String msg);

    Context getContext();
}
