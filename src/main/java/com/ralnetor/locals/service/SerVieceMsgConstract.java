package com.ralnetor.locals.service;

import com.ralnetor.locals.main.message.MessageListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * 消息列表
 */
public class SerVieceMsgConstract {
    interface View extends IBaseView {
        void successMessageList(MessageListBean messageListBean);
    }

    interface Presenter {
        void messageList(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void messageList(Map<String, Object> params, INetworkCallback iNetworkCallback);
    }
}
