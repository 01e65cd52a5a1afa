/*
 * Sends the payment success page's two requests, share setting info and share creation, through
 * the Retrofit Api interface and hands each answer to the caller's INetworkCallback. The calls are
 * enqueued, so both methods return at once and the callback runs later. AllNetCallBack decides
 * which replies reach getData and which reach error.
 */
package com.ralnetor.locals.paymoney.success;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

/**
 * Share setting and share creation requests; data is passed on success, msg on failure.
 */
public class PayMoneySuccessModel implements PayMoneySuccessConstract.Model {
    @Override
    public void businessShareInfo(String path, final INetworkCallback<PayShareBean> callback) {
        RetrofitUtil.createApi(Api.class).businessShareInfo(path).enqueue(new AllNetCallBack<PayShareBean>() {
            @Override
            public void getData(AllDateObject<PayShareBean> object) {
                // No status code is checked here, unlike QianBaoModel; whatever AllNetCallBack
                // routes to getData is passed on as success.
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<PayShareBean>> response) {
                // The failure text comes from the parsed body of the error response.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void createShare(Map<String, Object> params, final INetworkCallback<CreateShareBean> callback) {
        RetrofitUtil.createApi(Api.class).createShare(params).enqueue(new AllNetCallBack<CreateShareBean>() {
            @Override
            public void getData(AllDateObject<CreateShareBean> object) {
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<CreateShareBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
