package com.ralnetor.locals.main.message;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class MessageModel implements MessageConstract.Model {
    @Override
    public void getMsgCount(Map<String, Object> map, INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).getMsgCount(map).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> m_allDateObject) {
                if ("200".equals(m_allDateObject.getCode())) {
                    callback.success(m_allDateObject.getData());
                } else {
                    callback.fail(m_allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
