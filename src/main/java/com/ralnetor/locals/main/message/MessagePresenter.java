package com.ralnetor.locals.main.message;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageConstract.Model, MessageConstract.View> implements MessageConstract.Presenter {
    @Override
    protected MessageConstract.Model createModule() {
        return new MessageModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getMsgCount(Map<String, Object> map) {
        if (isViewAttached()) {
            getModule().getMsgCount(map, new INetworkCallback<String>() {
                @Override
                public void success(String msg) {
                    getView().successGetMsgCount(msg);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    };
}
