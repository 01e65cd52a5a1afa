/*
 * Runs the main screen's three requests. Each public method acts only while a view is attached,
 * hands a callback to the model, and passes the outcome to the view's matching success method or
 * to onError. Only userInfo shows a loading indicator, and it dismisses it on both outcomes so the
 * indicator does not stay up after a reply.
 */
package com.ralnetor.locals.main;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class MainPresenter extends BasePresenter<MainConstract.Model, MainConstract.View> implements MainConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void userInfo() {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    getView().dismissLoading();
                    getView().successUserInfo(userInfo);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void token() {
        if (isViewAttached()) {
            // Unlike userInfo, this shows no loading indicator, so the token fetch runs without
            // visible progress.
            getModule().token(new INetworkCallback<String>() {
                @Override
                public void success(String s) {
                    getView().successToken(s);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void getMsgCount(Map<String, Object> params) {
        if (isViewAttached()) {
            getModule().getMsgCount(params, new INetworkCallback<String>() {
                @Override
                public void success(String s) {
                    getView().successGetMsgCount(s);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected MainConstract.Model createModule() {
        return new MainModel();
    }


}
