/*
 * MVP contract for the wallet page: the presenter's one call fetches user info, the model answers
 * through an untyped INetworkCallback, and the view receives the UserInfo.
 */
package com.ralnetor.locals.qianbao;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

public class QianBaoConstract {
    interface View extends IBaseView {
        void successUserInfo(UserInfo userInfo);
    }

    interface Model extends IBaseModel {
        void userInfo(INetworkCallback requestListener);
    }

    interface Presenter {
        void userInfo();
    }
}
