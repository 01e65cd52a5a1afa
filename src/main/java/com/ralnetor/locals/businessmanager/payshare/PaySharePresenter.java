/*
 * Connects PayShareConstract's View to a PayShareModel. Each request method forwards to the
 * matching model call, then routes success to the view's success method and failure to onError. A
 * request made while no view is attached is dropped, with no loading shown and no callback. The
 * attach check happens only when the request starts; the reply callbacks call getView() without
 * checking again.
 */
package com.ralnetor.locals.businessmanager.payshare;

import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

/**
 * Each request shows the loading indicator and dismisses it on both success and failure before
 * notifying the view.
 */
public class PaySharePresenter extends BasePresenter<PayShareConstract.Model, PayShareConstract.View> implements PayShareConstract.Presenter {

    @Override
    protected PayShareConstract.Model createModule() {
        return new PayShareModel();
    }

    /**
     * Loads nothing on start; the view must call shareInfo or youhuiquanList itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void shareInfo() {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().shareInfo(new INetworkCallback<PayShareBean>() {
                @Override
                public void success(PayShareBean bean) {
                    getView().dismissLoading();
                    // bean may be null here when the business has no setting, and it is passed on
                    // as is.
                    getView().successPayShareInfo(bean);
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
    public void youhuiquanList(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().youhuiquanList(map, new INetworkCallback<YouhuiquanListBean>() {
                @Override
                public void success(YouhuiquanListBean bean) {
                    getView().dismissLoading();
                    getView().successYouhuiquanList(bean);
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
    public void shareSetting(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().shareSetting(map, new INetworkCallback<String>() {
                @Override
                public void success(String message) {
                    getView().dismissLoading();
                    // message is the server's text or, when that was null, the model's default
                    // success text.
                    getView().successShareSetting(message);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }
}
