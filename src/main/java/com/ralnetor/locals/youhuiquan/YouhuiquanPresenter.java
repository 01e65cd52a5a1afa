/*
 * Connects the coupon list view to YouhuiquanListModel. Each request shows the loading indicator,
 * runs the model call and forwards the outcome to the view.
 */
package com.ralnetor.locals.youhuiquan;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

/**
 * 优惠券列表
 */
public class YouhuiquanPresenter extends BasePresenter<YouhuiquanListConstract.Model, YouhuiquanListConstract.View>
        implements YouhuiquanListConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected YouhuiquanListConstract.Model createModule() {
        return new YouhuiquanListModel();
    }

    @Override
    public void myYouhuiquanList(Map<String, Object> params) {
        // No request is made while no view is attached, so the caller then gets neither a success
        // nor an onError call.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().myYouhuiquanList(params,new INetworkCallback<MyYouhuiquanListBean>(){

                @Override
                public void success(MyYouhuiquanListBean response) {
                    // Loading is dismissed on both paths before the result is delivered.
                    getView().dismissLoading();
                    getView().successMyYouhuiquanList(response);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().dismissLoading();
                    getView().onError(errorMsg);
                }
            });
        }
    }
}
