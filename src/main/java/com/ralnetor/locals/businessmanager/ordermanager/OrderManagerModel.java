/*
 * Sends a voucher code through the Retrofit Api's yanquan call asynchronously and forwards the
 * outcome to the caller's callback: the unwrapped data on success, or the server's message on
 * failure.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Response;

public class OrderManagerModel implements OrderManagerContract.Model {
    @Override
    public void yanquan(String voucherCode, INetworkCallback iNetworkCallback) {
        // enqueue returns at once and the callbacks run later, so the caller has no result when
        // this method returns.
        RetrofitUtil.createApi(Api.class).yanquan(voucherCode).enqueue(new AllNetCallBack<YanQuanBean>() {
            @Override
            public void getData(AllDateObject<YanQuanBean> t) {
                // Only the wrapper's data payload reaches the callback.
                iNetworkCallback.success(t.getData());
            }

            @Override
            public void error(Response<AllDateObject<YanQuanBean>> response) {
                // On error, the message is read from the parsed response body.
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
