/*
 * Groups the View, Model and Presenter interfaces of the password-reset screen: the presenter's
 * getCode and register each take a request map, the model carries them out with an
 * INetworkCallback, and the view receives the success strings.
 */
package com.ralnetor.locals.forgetpwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class ForgetPwdConstract {

    public interface View extends IBaseView {

        void successGetCode(String str);

        void successRegister(String str);
    }

    interface Model extends IBaseModel {

        void getCode(Map<String, Object> params, final INetworkCallback callback);

        void register(Map<String, Object> params, final INetworkCallback callback);

    }

    interface Presenter {

        void getCode(Map<String, Object> params);

        void register(Map<String, Object> params);

    }

}
