package com.ralnetor.locals.service;

import com.ralnetor.locals.main.message.MessageListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class SerVieceMsgPresenter extends BasePresenter<SerVieceMsgConstract.Model, SerVieceMsgConstract.View>
        implements SerVieceMsgConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected SerVieceMsgConstract.Model createModule() {
        return new SerVieceMsgModel();
    }

    @Override
    public void messageList(Map<String, Object> params) {
        if (isViewAttached()) {
            getModule().messageList(params, new INetworkCallback<MessageListBean>() {
                @Override
                public void success(MessageListBean response) {
                    getView().successMessageList(response);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}
