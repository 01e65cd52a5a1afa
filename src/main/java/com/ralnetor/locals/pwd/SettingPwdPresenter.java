package com.ralnetor.locals.pwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class SettingPwdPresenter extends BasePresenter<SettingPwdConstract.Model, SettingPwdConstract.View>
        implements SettingPwdConstract.Presenter {

    @Override
    public void getCode(Map<String, Object> params) {
        if (isViewAttached()) {
            getModule().getCode(params, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().successGetCode(data);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void settingPwd(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().settingPwd(params, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    getView().successSettingPwd(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected SettingPwdConstract.Model createModule() {
        return new SettingPwdModel();
    }

    @Override
    public void start() {

    }
}
