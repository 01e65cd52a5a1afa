/*
 * Posts the bank-details params asynchronously through Retrofit. It passes the envelope's String
 * data to callback.success, or the msg from the response body to callback.fail.
 */
package com.ralnetor.locals.withdraw.info;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class CreateWithDrawInfoModel implements CreateWithDrawInfoConstract.Model {

    @Override
    public void createWithDrawInfo(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).createWithDrawInfo(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                // The error text comes from the body's envelope, not from the HTTP status.
                callback.fail(response.body().getMsg());
            }
        });
    }
}
