/*
 * Fetches the current user's info for the wallet page. A reply counts as success only when its
 * code is the string "200"; any other code goes to fail with the server's message.
 */
package com.ralnetor.locals.qianbao;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Response;

public class QianBaoModel implements QianBaoConstract.Model {
    @Override
    public void userInfo(INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).userInfo().enqueue(new AllNetCallBack<UserInfo>() {
            @Override
            public void getData(AllDateObject<UserInfo> userInfoAllDateObject) {
                // For example, a reply with code "401" goes to fail with that reply's msg.
                if ("200".equals(userInfoAllDateObject.getCode())) {
                    callback.success(userInfoAllDateObject.getData());
                } else {
                    callback.fail(userInfoAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<UserInfo>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
