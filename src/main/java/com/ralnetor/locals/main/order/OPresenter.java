/*
 * Presenter for user info: it creates an OModel as its module and forwards the model's result to
 * the attached view, with UserInfo on success and the message through onError on failure.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class OPresenter extends BasePresenter<OConstract.Model,OConstract.View> implements OConstract.Presenter{
    @Override
    public void start() {

    }

    @Override
    public void userInfo() {
        // Nothing is requested when no view is attached, so calls made before attach are dropped.
        if (isViewAttached()){
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo data) {
                    getView().successUserInfo(data);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected OConstract.Model createModule() {
        return new OModel();
    }
}
