/*
 * Drives the voucher request for the order manager screen. It checks that a view is attached and
 * shows a loading indicator. It then asks the model built by createModule to send the code. When
 * the reply comes back, it hides the indicator and reports either the bean or the error message to
 * the view.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class OrderManagerPresenter extends BasePresenter<OrderManagerContract.Model, OrderManagerContract.View>
        implements OrderManagerContract.Presenter {
    @Override
    public void yanquan(String voucherCode) {
        // When no view is attached, nothing is sent and the call is dropped without any callback.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(false);
        getModule().yanquan(voucherCode, new INetworkCallback<YanQuanBean>() {
            @Override
            public void success(YanQuanBean yanQuanBean) {
                // Loading is dismissed before the outcome is delivered, on both the success and
                // failure paths, so every reply closes the indicator.
                getView().dismissLoading();
                getView().successYanquan(yanQuanBean);
            }

            @Override
            public void fail(String msg) {
                getView().dismissLoading();
                getView().onError(msg);
            }
        });
    }

    @Override
    protected OrderManagerContract.Model createModule() {
        return new OrderManagerModel();
    }

    /**
     * Nothing is needed at start, and requests are made only when yanquan is called.
     */
    @Override
    public void start() {

    }
}
