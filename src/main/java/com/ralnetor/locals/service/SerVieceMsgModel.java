package com.ralnetor.locals.service;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.message.MessageListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class SerVieceMsgModel implements SerVieceMsgConstract.Model {
    @Override
    public void messageList(Map<String, Object> params, INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).messageList(params).enqueue(new AllNetCallBack<MessageListBean>() {
            @Override
            public void getData(AllDateObject<MessageListBean> allDateObject) {
                if (allDateObject.getData() != null) {
                    callback.success(allDateObject.getData());
                } else {
                    callback.fail("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void error(Response<AllDateObject<MessageListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
