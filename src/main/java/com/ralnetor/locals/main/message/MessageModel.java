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
            public void getData(AllDateObject<String> allDateObject) {
                if ("200".equals(allDateObject.getCode())) {
                    callback.success(allDateObject.getData());
                } else {
                    callback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
