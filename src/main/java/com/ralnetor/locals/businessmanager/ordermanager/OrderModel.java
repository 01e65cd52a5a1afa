/*
 * Wraps two asynchronous Retrofit calls from Api: fetching an order list with a parameter map, and
 * sending a voucher code. Both follow the same pattern. They pass the unwrapped data to the
 * callback's success, or the response body's message to its fail. Both methods return before the
 * reply arrives.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class OrderModel implements OrderConstract.Model {

    /**
     * params goes to the Api call unchanged, and this class adds no keys and does no checking, so
     * the caller decides every value sent.
     */
    @Override
    public void orderList(Map<String, Object> params,
                          INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).orderList(params).enqueue(new AllNetCallBack<OrderListBean>() {
            @Override
            public void getData(AllDateObject<OrderListBean> t) {
                // The success payload is an OrderListBean, which the presenter passes straight to
                // its view.
                callback.success(t.getData());
            }

            @Override
            public void error(Response<AllDateObject<OrderListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void yanquan(String voucherCode, INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).yanquan(voucherCode).enqueue(new AllNetCallBack<YanQuanBean>() {
            @Override
            public void getData(AllDateObject<YanQuanBean> t) {
                iNetworkCallback.success(t.getData());
            }

            @Override
            public void error(Response<AllDateObject<YanQuanBean>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }


}
