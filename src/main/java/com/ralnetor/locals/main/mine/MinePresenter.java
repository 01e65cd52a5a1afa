package com.ralnetor.locals.main.mine;

import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class MinePresenter extends BasePresenter<MineConstract.Model, MineConstract.View> implements MineConstract.Presenter {
    @Override
    public void userInfo() {
        if (isViewAttached()) {
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    getView().successUserInfo(userInfo);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void businessInfo() {
        if (isViewAttached()) {
            getModule().businessInfo(new INetworkCallback<BusinessInfo>() {
                @Override
                public void success(BusinessInfo businessInfo) {
                    getView().successBusinessInfo(businessInfo);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected MineConstract.Model createModule() {
        return new MineModel();
    }

    @Override
    public void start() {

    }
}
