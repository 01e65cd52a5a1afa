/*
 * Runs the two requests through a Retrofit Api instance and turns each reply into a success or
 * fail call on the supplied callback, with each method judging success differently.
 */
package com.ralnetor.locals.businessmanager;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessManagerModel implements BusinessManagerConstract.Model {
    @Override
    public void businessDetail(final String id, final INetworkCallback<BusinessDetailBean> callback) {
        // A fresh Api and Call are built per request, because a Retrofit Call can be enqueued only
        // once.
        final Call<AllDateObject<BusinessDetailBean>> businessList = RetrofitUtil.createApi(Api.class).businessDetail(id);
        businessList.enqueue(new AllNetCallBack<BusinessDetailBean>() {
            @Override
            public void getData(AllDateObject<BusinessDetailBean> object) {
                // Success here depends only on data being non-null, and the response code is not
                // checked.
                if (object.getData() != null) {
                    callback.success(object.getData());
                } else {
                    // Fixed user-facing busy message sent when no data came back.
                    callback.fail("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void error(Response<AllDateObject<BusinessDetailBean>> response) {
                // Forwards the message carried in the response body.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void userInfo(final INetworkCallback<UserInfo> callback) {
        final Call<AllDateObject<UserInfo>> userInfo = RetrofitUtil.createApi(Api.class).userInfo();
        userInfo.enqueue(new AllNetCallBack<UserInfo>() {
            @Override
            public void getData(AllDateObject<UserInfo> object) {
                // The code is compared as a string, so any code other than "200", including null,
                // goes to fail with the server's message.
                if ("200".equals(object.getCode())) {
                    callback.success(object.getData());
                } else {
                    callback.fail(object.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<UserInfo>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
