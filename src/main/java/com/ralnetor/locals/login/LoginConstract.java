/*
 * Declares the login flow's contracts. The View receives the login token, a refreshed token and
 * the result of device registration. The Presenter starts those three requests, and the Model
 * performs them and reports back through an INetworkCallback of String.
 */
package com.ralnetor.locals.login;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public interface LoginConstract {
    interface View extends IBaseView {
        void successLogin(String token);

        void successToken(String token);

        void successRegistrationIdJPush(String token);
    }

    interface Presenter {
        //登录
        void login(Map<String, Object> map);

        //获取token
        void token();

        //发送注册id
        void registrationIdJPsh(String id);

    }

    interface Model extends IBaseModel {
        void login(Map<String, Object> map, INetworkCallback<String> iNetworkCallback);

        void token(INetworkCallback<String> iNetworkCallback);

        void registrationIdJPsh(String id,INetworkCallback<String> iNetworkCallback);
    }
}
