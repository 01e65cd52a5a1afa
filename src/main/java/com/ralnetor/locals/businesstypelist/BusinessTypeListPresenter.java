/*
 * Relays the screen's three requests to BusinessTypeListModel, supplied by createModule, and hands
 * results back to the attached view. Only businessTypeList shows a loading indicator, which is
 * dismissed on both outcomes. The other two requests keep per-kind counters so that only the
 * newest request's success reaches the view. Each call returns without asking the model when no
 * view is attached.
 */
package com.ralnetor.locals.businesstypelist;

import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class BusinessTypeListPresenter extends BasePresenter<BusinessTypeListConstract.Model, BusinessTypeListConstract.View>
        implements BusinessTypeListConstract.Presenter {
    /**
     * How many of each list request have been sent. A success is only handed on for the newest
     * request of its kind, so a tab or sub-category change that asks again while an earlier
     * request is on its way drops that earlier answer instead of adding it to the new list.
     */
    private int teHuiRequests;
    private int businessListRequests;

    @Override
    public void start() {

    }

    @Override
    public void businessTypeList(String path) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().businessTypeList(path, new INetworkCallback<List<BusinessTypeListBean>>() {
                @Override
                public void success(List<BusinessTypeListBean> data) {
                    // Loading is dismissed before the result is delivered in both branches, so the
                    // indicator does not stay up after an answer.
                    getView().dismissLoading();
                    getView().successBusinessTypeList(data);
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
    public void getHomeTeHui(Map<String, Object> params) {
        if (isViewAttached()) {
            // The counter is bumped before the model is asked, and the callback keeps its own
            // number: after two calls the first holds 1 while teHuiRequests is 2, so its late
            // success is dropped.
            final int request = ++teHuiRequests;
            getModule().getHomeTeHui(params, new INetworkCallback<HomeListTehuiBean>() {
                @Override
                public void success(HomeListTehuiBean data) {
                    if (request == teHuiRequests) {
                        getView().successHomeTeHui(data);
                    }
                }

                @Override
                public void fail(String msg) {
                    // Failures skip the counter check, so an older request's error still reaches
                    // onError.
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void businessList(Map<String, Object> params) {
        if (isViewAttached()) {
            // Uses the same numbering as getHomeTeHui but with its own counter, so the two kinds
            // of request never cancel each other.
            final int request = ++businessListRequests;
            getModule().businessList(params, new INetworkCallback<HomeBusinessListBean>() {
                @Override
                public void success(HomeBusinessListBean data) {
                    if (request == businessListRequests) {
                        getView().successBusinessList(data);
                    }
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    protected BusinessTypeListConstract.Model createModule() {
        return new BusinessTypeListModel();
    }
}
