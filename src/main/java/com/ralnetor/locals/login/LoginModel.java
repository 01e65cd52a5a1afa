/*
 * Makes the three login-related HTTP calls through Retrofit, each enqueued asynchronously with an
 * AllNetCallBack. A reply whose code equals the string "200" is a success and its data is passed
 * on. Any other code, and the error path, pass the server's msg to fail. Only login also saves the
 * returned token through SharedPreferencesUtil.
 */
package com.ralnetor.locals.login;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.util.SharedPreferencesUtil;

import java.util.Map;

import retrofit2.Response;

public class LoginModel implements LoginConstract.Model {
    @Override
    public void login(Map<String, Object> map, final INetworkCallback<String> iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).login(map).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                // Calling equals on the literal sends a null code to fail instead of throwing; for
                // example "200" succeeds, while "401" goes to fail with the server's msg.
                if ("200".equals(allDateObject.getCode())) {
                    // The token is saved before success is reported, so it is already stored when
                    // the view handles successLogin.
                    SharedPreferencesUtil.setToken(allDateObject.getData());
                    iNetworkCallback.success(allDateObject.getData());
                } else {
                    iNetworkCallback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void token(final INetworkCallback<String> iNetworkCallback) {
        // Unlike login, the returned token is only passed on here, not saved.
        RetrofitUtil.createApi(Api.class).token().enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                if ("200".equals(allDateObject.getCode())) {
                    iNetworkCallback.success(allDateObject.getData());
                } else {
                    iNetworkCallback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void registrationIdJPsh(String map,final INetworkCallback<String> iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).registrationIdJPsh(map).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                if ("200".equals(allDateObject.getCode())) {
                    iNetworkCallback.success(allDateObject.getData());
                } else {
                    iNetworkCallback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
