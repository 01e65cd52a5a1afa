package com.ralnetor.locals.main.message;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class MessageConstract {
    interface View extends IBaseView {
        void successGetMsgCount(String msg);
    }

    interface Model extends IBaseModel {
        void getMsgCount(Map<String, Object> map, INetworkCallback requestListener);
    }

    interface Presenter {
        void getMsgCount(Map<String, Object> map);
    }
}
