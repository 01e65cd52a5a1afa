package com.ralnetor.locals.pwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class SettingPwdConstract {
    interface Model extends IBaseModel {
        void getCode(Map<String, Object> params, INetworkCallback callback);

        void settingPwd(Map<String, Object> params, INetworkCallback callback);
    }

    interface View extends IBaseView {
        void successGetCode(String data);

        void successSettingPwd(String data);
    }

    interface Presenter {
        void getCode(Map<String, Object> params);

        void settingPwd(Map<String, Object> params);
    }
}
