/*
 * Connects the rent screen's view to RentModel. Each request method checks that a view is
 * attached, asks the model, and forwards the outcome to successHomeList, successHangye or onError
 * on the view.
 */
package com.ralnetor.locals.rent;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class RentPresenter extends BasePresenter<RenConstract.Model, RenConstract.View> implements RenConstract.Presenter {

    @Override
    protected RenConstract.Model createModule() {
        // A fresh RentModel is returned; the model keeps no state between calls.
        return new RentModel();
    }

    /**
     * Nothing is loaded on start; the view has to call homeList or hangye itself.
     */
    @Override
    public void start() {

    }

    @Override
    public void homeList(Map<String, Object> map) {
        // When no view is attached, the request is not sent and no callback follows.
        if (isViewAttached()) {
            getModule().homeList(map, new INetworkCallback<HomeListBean>() {
                @Override
                public void success(HomeListBean homeListBean) {
                    getView().successHomeList(homeListBean);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void hangye() {
        if (isViewAttached()) {
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {
                @Override
                public void success(List<HangyeBean> list) {
                    getView().successHangye(list);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}
