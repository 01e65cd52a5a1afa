/*
 * Declares the model, view and presenter contracts for listing orders and checking coupons. The
 * presenter takes a request map or coupon path, the model takes the same plus an INetworkCallback,
 * and the view receives an OrderListBean or YanQuanBean.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class OrderConstract {

    interface Model extends IBaseModel {

        void orderList(Map<String,Object> map, INetworkCallback callback);
        void yanquan(String code, INetworkCallback callback);
    }

    interface View extends IBaseView {
        void successOrderList(OrderListBean bean);
        void successYanquan(YanQuanBean bean);

    }

    interface Presenter {
        void orderList(Map<String,Object> map);
        void yanquan(String code);
    }
}
