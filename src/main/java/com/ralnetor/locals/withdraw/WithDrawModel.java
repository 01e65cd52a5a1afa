/*
 * Sends both withdraw-screen requests asynchronously through Retrofit and unwraps the response
 * envelope. The envelope's data goes to callback.success, and its msg goes to callback.fail. Each
 * method builds its API from RetrofitUtil on every call.
 */
package com.ralnetor.locals.withdraw;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class WithDrawModel implements WithDrawConstract.Model {
    @Override
    public void getWithDrawInfo(final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).getWithDrawInfo().enqueue(new AllNetCallBack<GetWithDrawInfoBean>() {
            @Override
            public void getData(AllDateObject<GetWithDrawInfoBean> allDateObject) {
                // Only the data field reaches the presenter; the envelope itself is dropped here.
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<GetWithDrawInfoBean>> response) {
                // The failure text is read from the envelope in the response body, not derived
                // from the HTTP status.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void withDraw(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).withDraw(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                // For the withdrawal the payload is a plain String, passed on unchanged to
                // successWithDraw.
                callback.success(allDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
