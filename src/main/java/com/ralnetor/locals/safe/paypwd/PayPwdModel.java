/*
 * Sends the verification-code and payment-password requests through RetrofitUtil's Api and reports
 * each outcome to the given callback: the response data on success, the message in the response
 * body on error. Both methods enqueue the call, so they return before the reply arrives and the
 * callback runs later.
 */
package com.ralnetor.locals.safe.paypwd;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class PayPwdModel implements PayPwdConstract.Model {


    @Override
    public void getCode(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).getCodeYZ(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                // AllNetCallBack decides whether a response reaches getData or error; only this
                // path passes the data field on.
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> baseModel) {
                // The error path reads the message from the parsed body and hands it to fail as
                // text to show.
                callback.fail(baseModel.body().getMsg());
            }
        });

    }

    @Override
    public void payPwd(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).payPwd(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> baseModel) {
                callback.fail(baseModel.body().getMsg());
            }
        });
    }
}
