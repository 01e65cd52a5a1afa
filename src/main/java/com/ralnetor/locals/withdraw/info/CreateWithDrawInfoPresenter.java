/*
 * Connects the details form to CreateWithDrawInfoModel. The request is sent only while a view is
 * attached, and its result goes to successCreateWithDrawInfo or to onError.
 */
package com.ralnetor.locals.withdraw.info;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class CreateWithDrawInfoPresenter extends BasePresenter<CreateWithDrawInfoConstract.Model, CreateWithDrawInfoConstract.View> implements CreateWithDrawInfoConstract.Presenter{
    @Override
    protected CreateWithDrawInfoConstract.Model createModule() {
        return new CreateWithDrawInfoModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void createWithDrawInfo(Map<String, Object> params) {
        // No loader is shown here, unlike the withdraw request, and nothing is sent while
        // detached.
        if (isViewAttached()) {
            getModule().createWithDrawInfo(params, new INetworkCallback<String>() {
                @Override
                public void success(String s) {
                    getView().successCreateWithDrawInfo(s);
                }

                @Override
                public void fail(String error) {
                    getView().onError(error);
                }
            });
        }
    }
}
