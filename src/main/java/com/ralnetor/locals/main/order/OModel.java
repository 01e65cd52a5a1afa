/*
 * Fetches the current user's info asynchronously through the shared Retrofit API and reports the
 * outcome to the given callback.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Response;

public class OModel implements OConstract.Model{
    @Override
    public void userInfo(final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).userInfo()
                .enqueue(new AllNetCallBack<UserInfo>() {
                    @Override
                    public void getData(AllDateObject<UserInfo> data) {
                        // Only the exact string code "200" counts as success and passes the
                        // payload on. Any other code, including null (which the constant-first
                        // equals tolerates), reports the server message as a failure.
                        if ("200".equals(data.getCode()) )
                            callback.success(data.getData());
                        else
                            callback.fail(data.getMsg());
                    }

                    @Override
                    public void error(Response<AllDateObject<UserInfo>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }
}
