/*
 * Forwards the hot-city request to the AreaModel that createModule supplies, and passes the
 * outcome to the view.
 */
package com.ralnetor.locals.area;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter of the area picker: loads the hot cities.
 */
public class AreaPresenter extends BasePresenter<AreaConstract.Model, AreaConstract.View> implements AreaConstract.Presenter {

    @Override
    protected AreaConstract.Model createModule() {
        return new AreaModel();
    }

    /**
     * Nothing is loaded on start; hot cities come only when hasHot is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void hasHot(boolean isSave, int i) {
        // With no view attached the request is not sent and no callback fires.
        if (isViewAttached()) {
            getModule().hasHot(isSave, i, new INetworkCallback<List<HotCityBean>>() {
                @Override
                public void success(List<HotCityBean> list) {
                    getView().successHasHot(list);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }
}
