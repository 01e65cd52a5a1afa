/*
 * Defines the order-list contract. The model issues order-list, payment, cancel and receive
 * requests, and the presenter exposes the same four actions without callbacks. The view gets one
 * success method per action, while failures go through the onError it inherits.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class OrderConstract {

    interface View extends IBaseView {
        void successOrderList(OrderListBean bean);
        void successAlipay(String data);
        void successCancelOrder(String msg);
        void receive(String msg);
    }

    interface Model extends IBaseModel {
        /**
         * args is forwarded to the API call unchanged.
         */
        void orderList(Map<String, Object> args,INetworkCallback callback);
        void alipay(Map<String, Object> args,INetworkCallback callback);
        void cancelOrder(String id,INetworkCallback callback);
        void receive(String id,INetworkCallback callback);
    }
    interface Presenter {
        void orderList(Map<String, Object> args);
        void alipay(Map<String, Object> args);
        void cancelOrder(String id);
        void receive(String id);
    }
}
