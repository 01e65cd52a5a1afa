/*
 * Passes the wallet view's user info request to QianBaoModel and routes the reply to
 * successUserInfo or onError.
 */
package com.ralnetor.locals.qianbao;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class QianBaoPresenter extends BasePresenter<QianBaoConstract.Model, QianBaoConstract.View> implements QianBaoConstract.Presenter {
    @Override
    public void userInfo() {
        // While no view is attached, the request is not sent at all.
        if (isViewAttached()) {
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    getView().successUserInfo(userInfo);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected QianBaoConstract.Model createModule() {
        return new QianBaoModel();
    }

    /**
     * Nothing runs on start; QianBaoActivity asks for user info in onResume.
     */
    @Override
    public void start() {

    }
}
