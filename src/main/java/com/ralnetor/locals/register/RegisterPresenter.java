/*
 * Relays requests from the register view to RegisterModel and routes the results back to the view.
 * A request is dropped silently when no view is attached. Registration is wrapped in showLoading
 * and dismissLoading, but code requests show no loading state.
 */
package com.ralnetor.locals.register;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

/**
 * 注册的 Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterConstract.Model, RegisterConstract.View>
        implements RegisterConstract.Presenter
{
    @Override
    protected RegisterConstract.Model createModule() {
        // A new RegisterModel is supplied as this presenter's model.
        return new RegisterModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getCode(Map<String, Object> params) {
        // Attachment is checked only when the request starts, not again inside the callbacks.
        if (isViewAttached()) {
            getModule().getCode(params, new INetworkCallback<String>() {
                        @Override
                        public void success(String datas) {
                            getView().successGetCode(datas);
                        }

                        @Override
                        public void fail(String errorMsg) {
                            getView().onError(errorMsg);
                        }
                    });
        }
    }

    @Override
    public void register(Map<String, Object> params) {
        if (isViewAttached()) {
            // Loading is shown before the request is queued, and each callback path dismisses it.
            getView().showLoading();
            getModule().register(params, new INetworkCallback<String>() {
                        @Override
                        public void success(String datas) {
                            // Dismissal comes before the result, so the loading indicator is gone
                            // before navigation or the error toast.
                            getView().dismissLoading();
                            getView().successRegister(datas);
                        }

                        @Override
                        public void fail(String errorMsg) {
                            getView().dismissLoading();
                            getView().onError(errorMsg);
                        }
                    });
        }
    }
}
