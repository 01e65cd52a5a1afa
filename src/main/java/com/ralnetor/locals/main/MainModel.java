/*
 * Sends the main screen's three network requests through an Api built by Retrofit and turns each
 * reply into a call on the caller's INetworkCallback. Each request runs asynchronously via
 * enqueue. A reply whose code is "200" passes its data to success, and any other code passes its
 * message to fail. The error path reports the message carried in the response body.
 */
package com.ralnetor.locals.main;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class MainModel implements MainConstract.Model {

    @Override
    public void userInfo(final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).userInfo().enqueue(new AllNetCallBack<UserInfo>() {
            @Override
            public void getData(AllDateObject<UserInfo> dateObject) {
                // The literal is the receiver, so a reply with a null code goes to the fail branch
                // instead of throwing; only the exact code "200" counts as success.
                if ("200".equals(dateObject.getCode())) {
                    iNetworkCallback.success(dateObject.getData());
                } else {
                    iNetworkCallback.fail(dateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<UserInfo>> response) {
                // The callback gets only the body's message, not the HTTP status, so callers
                // cannot tell this path apart from a non-200 code.
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void token(final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).token().enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> dateObject) {
                if ("200".equals(dateObject.getCode())) {
                    iNetworkCallback.success(dateObject.getData());
                } else {
                    iNetworkCallback.fail(dateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void getMsgCount(Map<String, Object> params, final INetworkCallback iNetworkCallback) {
        // params goes to the Api unchanged; this class adds no keys of its own.
        RetrofitUtil.createApi(Api.class).getMsgCount(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> dateObject) {
                // Same rule as userInfo: any code other than "200", null included, goes to fail
                // with the reply's message.
                if ("200".equals(dateObject.getCode())) {
                    iNetworkCallback.success(dateObject.getData());
                } else {
                    iNetworkCallback.fail(dateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
