/*
 * Declares the view, presenter and model roles for submitting a voucher code: the presenter takes
 * the code, the model sends it with a callback, and the view receives the resulting YanQuanBean.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class OrderManagerContract {
    interface View extends IBaseView {
        void successYanquan(YanQuanBean yanQuanBean);
    }

    interface Presenter  {
        void yanquan(String voucherCode);
    }

    interface Model extends IBaseModel{
        /**
         * The callback is untyped here, and the shown implementations pass a YanQuanBean to
         * success or a message string to fail.
         */
        void yanquan(String voucherCode, INetworkCallback iNetworkCallback);
    }
}
