/*
 * Connects the addadcost view to AddAdCostModel. Each public method checks that a view is
 * attached, usually shows loading, and forwards the request to the model with an anonymous
 * callback. When the request returns, the callback dismisses loading and calls either the matching
 * success method or onError on the view. The model comes from createModule through the base
 * class's getModule, and no request state is kept here, so nothing stops several requests from
 * running at once.
 */
package com.ralnetor.locals.addadcost;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class AddAdCostPresenter extends BasePresenter<AddAdCostConstract.Model, AddAdCostConstract.View>
        implements AddAdCostConstract.Presenter {

    /**
     * Left empty, so no request is made when the presenter starts.
     */
    @Override
    public void start() {

    }

    @Override
    public void hangye() {
        // With no view attached the call is dropped silently: no request is sent and no callback
        // runs.
        if (isViewAttached()) {
            // Unlike the other requests, hangye shows no loading indicator, so neither of its
            // callbacks dismisses one.
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {
                @Override
                public void success(List<HangyeBean> changeBeans) {
                    getView().successHangye(changeBeans);
                }

                @Override
                public void fail(String message) {
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void subPics(List<MultipartBody.Part> list, String cType) {
        if (isViewAttached()) {
            // Loading is shown before the request and dismissed in both success and fail, so every
            // finished request clears it before the view is updated.
            getView().showLoading();
            getModule().subPics(list, cType, new INetworkCallback<List<SubPicBean>>() {
                @Override
                public void success(List<SubPicBean> subPicBeans) {
                    getView().dismissLoading();
                    getView().successSubPics(subPicBeans);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void subPic(List<MultipartBody.Part> list, String cType) {
        if (isViewAttached()) {
            getView().showLoading();
            // Single-part variant: the view receives one SubPicBean through successSubPic rather
            // than a list.
            getModule().subPic(list, cType, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean subPicBean) {
                    getView().dismissLoading();
                    getView().successSubPic(subPicBean);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void youhuiquanList(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            // Same show, request and dismiss order as subPics, ending in successYouhuiquanList.
            getModule().youhuiquanList(params, new INetworkCallback<YouhuiquanListBean>() {
                @Override
                public void success(YouhuiquanListBean youhuiquanListBean) {
                    getView().dismissLoading();
                    getView().successYouhuiquanList(youhuiquanListBean);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void makeTask(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            // The MakeTaskBean result goes to successMakeTask after loading is dismissed.
            getModule().makeTask(params, new INetworkCallback<MakeTaskBean>() {
                @Override
                public void success(MakeTaskBean makeTaskBean) {
                    getView().dismissLoading();
                    getView().successMakeTask(makeTaskBean);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void alipay(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().alipay(params, new INetworkCallback<String>() {
                @Override
                public void success(String aliOrderId) {
                    getView().dismissLoading();
                    getView().successAlipay(aliOrderId);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    /**
     * Factory override for BasePresenter; each call builds a new AddAdCostModel.
     */
    @Override
    protected AddAdCostConstract.Model createModule() {
        return new AddAdCostModel();
    }
}
