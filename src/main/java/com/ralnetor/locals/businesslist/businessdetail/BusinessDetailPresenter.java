package com.ralnetor.locals.businesslist.businessdetail;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * Connects BusinessDetailModel to the view. If no view is attached when a method is called, the
 * request is skipped entirely and no callback is registered.
 */
public class BusinessDetailPresenter extends BasePresenter<BusinessDetailConstract.Model, BusinessDetailConstract.View> implements BusinessDetailConstract.Presenter {

    @Override
    public void hangye() {
        if (isViewAttached()) {
            // hangye, homeList and getHomeTeHui show no loading indicator, so their callbacks only
            // forward the result or the error.
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {

                @Override
                public void success(List<HangyeBean> list) {
                    getView().successHangye(list);
                }

                @Override
                public void fail(String errorCode) {
                    getView().onError(errorCode);
                }
            });
        }
    }

    @Override
    public void businessShareInfo(String businessId) {
        if (isViewAttached()) {
            // Only businessShareInfo, businessDetail and createShare show the loading indicator.
            // Both their success and fail paths dismiss it first, so any new outcome branch must
            // do the same or the indicator stays visible.
            getView().showLoading();
            getModule().businessShareInfo(businessId, new INetworkCallback<PayShareBean>() {

                @Override
                public void success(PayShareBean list) {
                    getView().dismissLoading();
                    getView().successBusinessShareInfo(list);
                }

                @Override
                public void fail(String errorCode) {
                    getView().dismissLoading();
                    getView().onError(errorCode);
                }
            });
        }
    }

    @Override
    public void businessDetail(String businessId) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().businessDetail(businessId, new INetworkCallback<BusinessDetailBean>() {

                @Override
                public void success(BusinessDetailBean list) {
                    getView().dismissLoading();
                    getView().successBusinessDetail(list);
                }

                @Override
                public void fail(String errorCode) {
                    getView().dismissLoading();
                    getView().onError(errorCode);
                }
            });
        }
    }

    /**
     * Left empty: requests start only when the view calls the methods below.
     */
    @Override
    public void start() {

    }

    /**
     * Each presenter gets its own BusinessDetailModel instance here.
     */
    @Override
    protected BusinessDetailConstract.Model createModule() {
        return new BusinessDetailModel();
    }

    @Override
    public void homeList(Map<String, Object> map) {
        if (isViewAttached()) {
            getModule().homeList(map, new INetworkCallback<HomeListBean>() {
                @Override
                public void success(HomeListBean homeListBean) {
                    getView().successHomeList(homeListBean);
                }

                @Override
                public void fail(String errorCode) {
                    getView().onError(errorCode);
                }
            });
        }
    }

    @Override
    public void createShare(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().createShare(map, new INetworkCallback<CreateShareBean>() {
                @Override
                public void success(CreateShareBean createShareBean) {
                    getView().dismissLoading();
                    getView().successCreateShare(createShareBean);
                }

                @Override
                public void fail(String errorCode) {
                    getView().dismissLoading();
                    getView().onError(errorCode);
                }
            });
        }
    }

    @Override
    public void getHomeTeHui(Map<String, Object> map) {
        if (isViewAttached()) {
            getModule().getHomeTeHui(map, new INetworkCallback<HomeListTehuiBean>() {
                @Override
                public void success(HomeListTehuiBean homeListTehuiBean) {
                    getView().successHomeTeHui(homeListTehuiBean);
                }

                @Override
                public void fail(String errorCode) {
                    getView().onError(errorCode);
                }
            });
        }
    }
}
