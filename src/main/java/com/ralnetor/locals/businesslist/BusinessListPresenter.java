/*
 * Links the list view to BusinessListModel, which createModule builds: businessList passes the
 * search params through and routes the model's reply either to successBusinessList or, with the
 * message, to onError.
 */
package com.ralnetor.locals.businesslist;

import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class BusinessListPresenter extends BasePresenter<BusinessListConstract.Model, BusinessListConstract.View> implements BusinessListConstract.Presenter {

    @Override
    protected BusinessListConstract.Model createModule() {
        return new BusinessListModel();
    }

    @Override
    public void businessList(Map<String, Object> params) {
        // Tested only when the request starts; with no view attached nothing is sent and no
        // callback will come.
        if (isViewAttached()) {
            getModule().businessList(params, new INetworkCallback<HomeBusinessListBean>() {
                @Override
                public void success(HomeBusinessListBean data) {
                    getView().successBusinessList(data);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void start() {

    }
}
