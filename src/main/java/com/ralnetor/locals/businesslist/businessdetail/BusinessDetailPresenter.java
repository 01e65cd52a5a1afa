/*
 * Drives the business detail screen. Each public method first checks that a view is attached, then
 * asks the model for data and routes the model's success or fail to a matching view method or to
 * onError. The share info, business detail and share creation requests show a loading indicator
 * and dismiss it on both outcomes before updating the view. The industry, home list and
 * HomeListTehuiBean requests run without an indicator. When no view is attached, a call does
 * nothing and sends no request.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class BusinessDetailPresenter extends BasePresenter<BusinessDetailConstract.Model, BusinessDetailConstract.View> implements BusinessDetailConstract.Presenter {

    /**
     * No loading indicator is used here, so only the list or an error message reaches the view.
     */
    @Override
    public void hangye() {
        if (isViewAttached()) {
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {

                @Override
                public void success(List<HangyeBean> list) {
                    getView().successHangye(list);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void businessShareInfo(String businessId) {
        if (isViewAttached()) {
            // showLoading runs before the request so the indicator is up before the async reply
            // can arrive. Both callbacks dismiss it before reporting, so it is gone after any
            // reply.
            getView().showLoading();
            getModule().businessShareInfo(businessId, new INetworkCallback<PayShareBean>() {

                @Override
                public void success(PayShareBean payShareBean) {
                    getView().dismissLoading();
                    getView().successBusinessShareInfo(payShareBean);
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
    public void businessDetail(String businessId) {
        if (isViewAttached()) {
            getView().showLoading();
            // Follows the same show, request, dismiss order as businessShareInfo. A failure here
            // may carry the model's fixed message when the server returned no data.
            getModule().businessDetail(businessId, new INetworkCallback<BusinessDetailBean>() {

                @Override
                public void success(BusinessDetailBean businessDetailBean) {
                    getView().dismissLoading();
                    getView().successBusinessDetail(businessDetailBean);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    /**
     * Empty, so this presenter starts no work on its own; data loads only through the request
     * methods.
     */
    @Override
    public void start() {

    }

    /**
     * Supplies the network model behind every request method in this presenter.
     */
    @Override
    protected BusinessDetailConstract.Model createModule() {
        return new BusinessDetailModel();
    }

    @Override
    public void homeList(Map<String, Object> map) {
        if (isViewAttached()) {
            // Forwards the map unchanged, so successHomeList receives whatever data the model
            // returned, null included.
            getModule().homeList(map, new INetworkCallback<HomeListBean>() {
                @Override
                public void success(HomeListBean homeListBean) {
                    getView().successHomeList(homeListBean);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void createShare(Map<String, Object> map) {
        if (isViewAttached()) {
            // The indicator covers the share creation and is dismissed on either outcome before
            // the view hears the result.
            getView().showLoading();
            getModule().createShare(map, new INetworkCallback<CreateShareBean>() {
                @Override
                public void success(CreateShareBean createShareBean) {
                    getView().dismissLoading();
                    getView().successCreateShare(createShareBean);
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
    public void getHomeTeHui(Map<String, Object> map) {
        if (isViewAttached()) {
            // Runs without a loading indicator; the result goes to successHomeTeHui, and errors go
            // to onError.
            getModule().getHomeTeHui(map, new INetworkCallback<HomeListTehuiBean>() {
                @Override
                public void success(HomeListTehuiBean homeListTehuiBean) {
                    getView().successHomeTeHui(homeListTehuiBean);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }
}
