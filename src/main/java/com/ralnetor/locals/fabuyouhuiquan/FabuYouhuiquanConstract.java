/*
 * Groups the coupon screen's three roles: the view receives the success result, the model sends
 * the parameter map with a callback, and the presenter takes the map from the view.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class FabuYouhuiquanConstract {
    interface View extends IBaseView {
        void successFabuYouhuiquan(String msg);
    }

    interface Model extends IBaseModel {
        void fabuyouhuiquan(Map<String, Object> params, INetworkCallback<String> netCallBack);
    }

    interface Presenter {
        void fabuyouhuiquan(Map<String, Object> params);
    }
}
