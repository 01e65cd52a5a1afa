package com.ralnetor.locals.main.mine;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Response;

public class MineModel implements MineConstract.Model{
    @Override
    public void userInfo(INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).userInfo().enqueue(new AllNetCallBack<UserInfo>() {
            @Override
            public void getData(AllDateObject<UserInfo> userInfoAllDateObject) {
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

    @Override
    public void businessInfo(INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).businessInfo().enqueue(new AllNetCallBack<BusinessInfo>() {
            @Override
            public void getData(AllDateObject<BusinessInfo> businessInfoAllDateObject) {
                if ("200".equals(businessInfoAllDateObject.getCode())) {
                    callback.success(businessInfoAllDateObject.getData());
                } else {
                    callback.fail(businessInfoAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<BusinessInfo>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
