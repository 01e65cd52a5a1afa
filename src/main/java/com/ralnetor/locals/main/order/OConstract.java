/*
 * Groups the three roles for loading the current user's info: the model runs the request, the
 * presenter starts it, and the view receives the resulting UserInfo.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class OConstract {

    interface Model extends IBaseModel{
        void userInfo(INetworkCallback callback);
    }

    interface View extends IBaseView{
        void successUserInfo(UserInfo info);
    }

    interface Presenter{
        void userInfo();
    }
}
