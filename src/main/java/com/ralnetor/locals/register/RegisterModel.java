/*
 * Sends the code and register requests asynchronously through a Retrofit API created on each call.
 * On success it forwards the response's data field, and on error it forwards the message read from
 * the response body.
 */
package com.ralnetor.locals.register;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class RegisterModel implements RegisterConstract.Model {
    @Override
    public void getCode(Map<String, Object> params, INetworkCallback callback) {
        // enqueue returns at once; the callback fires later when the response arrives.
        RetrofitUtil.createApi(Api.class).getCode(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> stringAllObj) {
                    callback.success(stringAllObj.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                // On the error path the message is taken from the parsed body, not from the HTTP
                // status.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void register(Map<String, Object> params, INetworkCallback callback) {

        // Same pattern as getCode, but against the register endpoint.
        RetrofitUtil.createApi(Api.class).register(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> stringAllObj) {
                callback.success(stringAllObj.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

}
