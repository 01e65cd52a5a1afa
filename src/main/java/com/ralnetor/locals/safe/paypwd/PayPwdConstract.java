/*
 * Declares the contract for the payment-password screen. The presenter takes one parameter map per
 * request, the model sends it with an INetworkCallback, and the view gets one success method per
 * request while errors reach its onError.
 */
package com.ralnetor.locals.safe.paypwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class PayPwdConstract {
    interface Model extends IBaseModel {
        void getCode(Map<String, Object> params, INetworkCallback callback);
        void payPwd(Map<String, Object> params, INetworkCallback callback);

    }
    interface View extends IBaseView {
        void successGetCode(String data);
        void successPayPwd(String data);

    }
    interface Presenter{
        void getCode(Map<String, Object> params);
        void payPwd(Map<String, Object> params);

    }
}
