/*
 * Sends the coupon parameters through the app's Retrofit API asynchronously and turns the outcome
 * into one callback call. Data from a non-null wrapper goes to success, a null wrapper becomes a
 * fixed busy message, and an error response passes the message from its body to fail.
 */
package com.ralnetor.locals.fabuyouhuiquan;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class FabuYouhuiquanModel implements FabuYouhuiquanConstract.Model {
    @Override
    public void fabuyouhuiquan(Map<String, Object> params, final INetworkCallback<String> netCallBack) {
        RetrofitUtil.createApi(Api.class).fabuyouhuiquan(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> data) {
                if (data != null)
                    netCallBack.success(data.getData());
                else
                    netCallBack.fail("系统繁忙，请稍后再试");
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                netCallBack.fail(response.body().getMsg());
            }
        });
    }
}
