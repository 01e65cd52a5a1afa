/*
 * Wraps the two ad-task requests. Each one builds the Api service with RetrofitUtil, enqueues the
 * call, and turns the AllNetCallBack outcome into success or fail on the caller's
 * INetworkCallback. A detail response with no data counts as a failure with a generic busy
 * message. The grab call passes on only the server's message text, not its data.
 */
package com.ralnetor.locals.adcost;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

/**
 * Runs the ad task detail requests. A grab reports the server's message, which the screen shows
 * in its success or failure dialog.
 */
public class AdDetailModel implements AdDetailConstract.Model {

    @Override
    public void adDetail(String path, final INetworkCallback<AdDetailBean> iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).adDetail(path).enqueue(new AllNetCallBack<AdDetailBean>() {
            @Override
            public void getData(AllDateObject<AdDetailBean> allDateObject) {
                // A null data field would otherwise reach the view as a null bean, so it is
                // reported through fail instead.
                if (allDateObject.getData() != null) {
                    iNetworkCallback.success(allDateObject.getData());
                } else {
                    iNetworkCallback.fail("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void error(Response<AllDateObject<AdDetailBean>> response) {
                // error receives the raw Retrofit response; the msg of its body becomes the
                // failure text.
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void jiedan(Map<String, Object> params, final INetworkCallback<String> iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).jiedan(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                // The grab result is read from getMsg, not getData, so the presenter judges the
                // outcome by the message text.
                iNetworkCallback.success(allDateObject.getMsg());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
