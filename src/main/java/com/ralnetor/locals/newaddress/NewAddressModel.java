/*
 * Sends the address parameter map through the Retrofit Api service and forwards the outcome to the
 * presenter's callback.
 */
package com.ralnetor.locals.newaddress;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class NewAddressModel implements NewAddressConstract.Model {

    @Override
    public void newAddress(Map<String, Object> params, INetworkCallback<String> iNetworkCallback) {
        // enqueue runs the call asynchronously. AllNetCallBack routes a usable body to getData and
        // anything else to error. Only the data string or the body's message is passed on.
        RetrofitUtil.createApi(Api.class).newAddress(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> body) {
                iNetworkCallback.success(body.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }


}
