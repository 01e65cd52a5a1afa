/*
 * Sends the order requests through the shared Retrofit API and turns each asynchronous reply into
 * a success or failure on the caller's callback. The order list counts as success only when it
 * holds at least one item, while the payment, cancel and receive calls succeed whenever a response
 * object arrives. Transport or HTTP errors report the msg read from the error response's body.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class OrderModel implements OrderConstract.Model {

    @Override
    public void orderList(Map<String, Object> args,final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).orderList(args)
                .enqueue(new AllNetCallBack<OrderListBean>() {
                    @Override
                    public void getData(AllDateObject<OrderListBean> data) {
                        // The response code is not checked here; the list decides the outcome. A
                        // payload with two items succeeds, while a null payload, a null list or an
                        // empty list all report the same fixed no-data message.
                        if (data.getData()!=null && data.getData().getList() !=null
                                && data.getData().getList().size() > 0)
                            callback.success(data.getData());
                        else
                            callback.fail("暂无数据");
                    }

                    @Override
                    public void error(Response<AllDateObject<OrderListBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void alipay(Map<String, Object> args, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).alipay(args)
                .enqueue(new AllNetCallBack<String>() {
                    @Override
                    public void getData(AllDateObject<String> data) {
                        // Success hands on the payload string, which may itself be null. The
                        // caller gets only that string, not the code or msg.
                        if (data != null)
                            callback.success(data.getData());
                        else
                            callback.fail(data.getMsg());
                    }

                    @Override
                    public void error(Response<AllDateObject<String>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void cancelOrder(String id,final INetworkCallback callback) {
        // id is passed to the API unchanged, and the outcome rule is the same as for alipay.
        RetrofitUtil.createApi(Api.class).cancelOrder(id)
                .enqueue(new AllNetCallBack<String>() {
                    @Override
                    public void getData(AllDateObject<String> data) {
                        if (data != null)
                            callback.success(data.getData());
                        else
                            callback.fail(data.getMsg());
                    }

                    @Override
                    public void error(Response<AllDateObject<String>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void receive(String info_id,INetworkCallback callback) {
        // info_id is forwarded unchanged and the same outcome rule as alipay applies. Through
        // OrderPresenter, the reply ends in the view's receive method.
        RetrofitUtil.createApi(Api.class).receive(info_id)
                .enqueue(new AllNetCallBack<String>() {
                    @Override
                    public void getData(AllDateObject<String> data) {
                        if (data != null)
                            callback.success(data.getData());
                        else
                            callback.fail(data.getMsg());
                    }

                    @Override
                    public void error(Response<AllDateObject<String>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }
}
