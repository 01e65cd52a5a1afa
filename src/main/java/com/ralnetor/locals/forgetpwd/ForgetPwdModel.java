/*
 * Sends the SMS code request and the password-reset request through a Retrofit Api proxy created
 * for each call. Each call is enqueued asynchronously and its outcome reported to the presenter's
 * callback, with no check of the envelope's code.
 */
package com.ralnetor.locals.forgetpwd;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPwdModel implements ForgetPwdConstract.Model {
    @Override
    public void getCode(Map<String, Object> params, final INetworkCallback callback) {
        // getCodeYZ receives the map the activity built with tel and type; any envelope that
        // reaches getData counts as success.
        Call<AllDateObject<String>> call = RetrofitUtil.createApi(Api.class).getCodeYZ(params);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                // A failure reports the message read from the response body.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void register(Map<String, Object> params, final INetworkCallback callback) {
        // register is carried out by Api.forgetPwd; as with getCode, the envelope's data is passed
        // on without a check.
        Call<AllDateObject<String>> call = RetrofitUtil.createApi(Api.class).forgetPwd(params);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
