/*
 * Relays the activity's two requests to PayPwdModel and turns the model's callbacks into calls on
 * the view: success goes to successGetCode or successPayPwd, and failure goes to onError.
 */
package com.ralnetor.locals.safe.paypwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class PayPwdPresenter extends BasePresenter<PayPwdConstract.Model, PayPwdConstract.View> implements PayPwdConstract.Presenter {

    @Override
    public void getCode(Map<String, Object> params) {
        // Attachment is checked when the request is made, and if no view is attached nothing is
        // sent. The callbacks call getView() later, when the reply comes back.
        if (isViewAttached()) {
            getModule().getCode(params, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().successGetCode(data);
                }

                @Override
                public void fail(String code) {
                    getView().onError(code);
                }
            });
        }
    }

    @Override
    public void payPwd(Map<String, Object> params) {
        if (isViewAttached()) {
            getModule().payPwd(params, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().successPayPwd(data);
                }

                @Override
                public void fail(String code) {
                    getView().onError(code);
                }
            });
        }
    }

    @Override
    protected PayPwdConstract.Model createModule() {
        return new PayPwdModel();
    }

    @Override
    public void start() {

    }
}
