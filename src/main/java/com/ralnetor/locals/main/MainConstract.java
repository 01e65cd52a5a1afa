/*
 * Sets out the three roles in the main screen's request flow. The Model sends the user-info, token
 * and message-count requests and reports through a callback, the Presenter starts them, and the
 * View receives each result or an error.
 */
package com.ralnetor.locals.main;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public interface MainConstract {
    interface Model extends IBaseModel {
        void userInfo(INetworkCallback iNetworkCallback);

        void token(INetworkCallback iNetworkCallback);

        void getMsgCount(Map<String, Object> params, INetworkCallback iNetworkCallback);
    }

    interface View extends IBaseView {
        void successUserInfo(UserInfo t);

        void successToken(String t);

        void successGetMsgCount(String t);
    }

    interface Presenter {
        void userInfo();

        void token();

        void getMsgCount(Map<String, Object> params);
    }
}
