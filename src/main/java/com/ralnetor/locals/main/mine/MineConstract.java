package com.ralnetor.locals.main.mine;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class MineConstract {
    interface View extends IBaseView {
        void successUserInfo(UserInfo userInfo);

        void successBusinessInfo(BusinessInfo businessInfo);
    }

    interface Model extends IBaseModel {
        void userInfo(INetworkCallback requestListener);

        void businessInfo(INetworkCallback requestListener);
    }

    interface Presenter {
        void userInfo();

        void businessInfo();
    }
}
