/*
 * Mediates between the coupon screen and its model: a request is made only while the view is
 * attached, a loading indicator is shown first, and either outcome dismisses it before passing the
 * data or the error message back to the view.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class FabuYouhuiquanPresenter extends BasePresenter<FabuYouhuiquanConstract.Model, FabuYouhuiquanConstract.View>
        implements FabuYouhuiquanConstract.Presenter {
    @Override
    public void fabuyouhuiquan(Map<String, Object> params) {
        // With no view attached, no loading is shown and no request is sent.
        if (!isViewAttached()) return;
        getView().showLoading();
        getModule().fabuyouhuiquan(params, new INetworkCallback<String>() {
            @Override
            public void success(String data) {
                getView().dismissLoading();
                getView().successFabuYouhuiquan(data);
            }

            @Override
            public void fail(String msg) {
                getView().dismissLoading();
                getView().onError(msg);
            }
        });
    }

    @Override
    protected FabuYouhuiquanConstract.Model createModule() {
        return new FabuYouhuiquanModel();
    }

    @Override
    public void start() {
    }
}
