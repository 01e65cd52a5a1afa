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
            public void getData(AllDateObject<UserInfo> m_allDateObject) {
                if ("200".equals(m_allDateObject.getCode())) {
                    callback.success(m_allDateObject.getData());
                } else {
                    callback.fail(m_allDateObject.getMsg());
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
            public void getData(AllDateObject<BusinessInfo> m_allDateObject) {
                if ("200".equals(m_allDateObject.getCode())) {
                    callback.success(m_allDateObject.getData());
                } else {
                    callback.fail(m_allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<BusinessInfo>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
