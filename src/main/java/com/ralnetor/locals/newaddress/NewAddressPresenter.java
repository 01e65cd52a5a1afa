/*
 * Drives the address submission: it shows loading on the view and asks NewAddressModel to send the
 * map. It then hides loading and reports success or the error back to the view.
 */
package com.ralnetor.locals.newaddress;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class NewAddressPresenter extends BasePresenter<NewAddressConstract.Model, NewAddressConstract.View> implements NewAddressConstract.Presenter {


    @Override
    protected NewAddressConstract.Model createModule() {
        return new NewAddressModel();
    }


    @Override
    public void start() {

    }


    @Override
    public void newAddress(Map<String, Object> params) {
        // When no view is attached, the request is not sent and no callback follows.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().newAddress(params, new INetworkCallback<String>() {
                @Override
                public void success(String entity) {
                    // Loading is dismissed before either outcome is delivered, so the view can
                    // close or show a toast with no indicator left over.
                    getView().dismissLoading();
                    getView().successNewAddress(entity);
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
