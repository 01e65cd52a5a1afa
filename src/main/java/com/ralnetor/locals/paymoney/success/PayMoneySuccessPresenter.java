/*
 * Connects the payment success view to PayMoneySuccessModel: each view call becomes one model
 * request, and its reply becomes one view callback or onError. Both requests are skipped entirely
 * while no view is attached.
 */
package com.ralnetor.locals.paymoney.success;

import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class PayMoneySuccessPresenter extends BasePresenter<PayMoneySuccessConstract.Model, PayMoneySuccessConstract.View> implements PayMoneySuccessConstract.Presenter {

    @Override
    protected PayMoneySuccessConstract.Model createModule() {
        return new PayMoneySuccessModel();
    }

    @Override
    public void businessShareInfo(String path) {
        // With no view attached, nothing is requested and no callback will ever fire for this
        // call.
        if (isViewAttached()) {
            // no loading indicator: the page is already complete without it
            getModule().businessShareInfo(path, new INetworkCallback<PayShareBean>() {
                @Override
                public void success(PayShareBean data) {
                    getView().successBusinessShareInfo(data);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void createShare(Map<String, Object> params) {
        if (isViewAttached()) {
            // The indicator shown here is dismissed in both callbacks before the result is
            // delivered, so it never outlives the reply.
            getView().showLoading();
            getModule().createShare(params, new INetworkCallback<CreateShareBean>() {
                @Override
                public void success(CreateShareBean data) {
                    getView().dismissLoading();
                    getView().successCreateShare(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    /**
     * Nothing runs on start; every request is made by the view calling the two methods above.
     */
    @Override
    public void start() {

    }
}
