/*
 * Connects the View to the Model. Each operation first checks that a View is attached, then shows
 * a loading indicator and calls the Model method of the same name. In the callback it hides the
 * indicator before passing the result to the View's success method, or the message to onError.
 * userInfo follows the same path without the loading indicator. The presenter declares no fields,
 * and createModule supplies an AddAdCostModel.
 */
package com.ralnetor.locals.paymoney;

import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.youhuiquan.MyYouhuiquanListBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class AddAdCostPresenter extends BasePresenter<AddAdCostConstract.Model, AddAdCostConstract.View> implements AddAdCostConstract.Presenter {
    /**
     * This does nothing, and requests are sent only when one of the operation methods below is
     * called.
     */
    @Override
    public void start() {

    }

    @Override
    public void shareInfo() {
        // With no View attached the call is dropped silently, so no request is sent and no
        // callback will fire.
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        getModule().shareInfo(new INetworkCallback<PayShareBean>() {
            @Override
            public void success(PayShareBean payShareBean) {
                // The indicator is dismissed before the result is delivered, on both success and
                // fail, so every path out of the callback hides what showLoading opened.
                getView().dismissLoading();
                getView().successPayShareInfo(payShareBean);
            }

            @Override
            public void fail(String message) {
                getView().dismissLoading();
                // onError gets whatever the Model passed to fail, which may be the server's msg or
                // the Model's fixed text.
                getView().onError(message);
            }
        });
    }

    @Override
    public void businessDetail(String path) {
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        // This uses the same attach check, loading and callback pattern as shareInfo, and path is
        // handed to the Model unchanged.
        getModule().businessDetail(path, new INetworkCallback<BusinessDetailBean>() {
            @Override
            public void success(BusinessDetailBean businessDetailBean) {
                getView().dismissLoading();
                getView().successBusinessDetail(businessDetailBean);
            }

            @Override
            public void fail(String message) {
                getView().dismissLoading();
                getView().onError(message);
            }
        });
    }

    @Override
    public void myYouhuiquanList(Map<String, Object> params) {
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        getModule().myYouhuiquanList(params, new INetworkCallback<MyYouhuiquanListBean>() {
            @Override
            public void success(MyYouhuiquanListBean myYouhuiquanListBean) {
                getView().dismissLoading();
                getView().successMyYouhuiquanList(myYouhuiquanListBean);
            }

            @Override
            public void fail(String message) {
                getView().dismissLoading();
                getView().onError(message);
            }
        });
    }

    @Override
    public void createOrder(Map<String, Object> params) {
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        getModule().createOrder(params, new INetworkCallback<PayOrderBean>() {
            @Override
            public void success(PayOrderBean payOrderBean) {
                getView().dismissLoading();
                getView().successCreateOrder(payOrderBean);
            }

            @Override
            public void fail(String message) {
                getView().dismissLoading();
                getView().onError(message);
            }
        });
    }

    @Override
    public void alipay(Map<String, Object> params) {
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        // The String result is handed to successAlipay exactly as the Model delivered it.
        getModule().alipay(params, new INetworkCallback<String>() {

            @Override
            public void success(String result) {
                getView().dismissLoading();
                getView().successAlipay(result);
            }

            @Override
            public void fail(String message) {
                getView().dismissLoading();
                getView().onError(message);
            }
        });
    }

    @Override
    public void userInfo() {
        // No showLoading is called here and nothing is dismissed in the callbacks, so this request
        // runs without an indicator and never closes one opened by another call.
        if (!isViewAttached())
            return;
        getModule().userInfo(new INetworkCallback<UserInfo>() {
            @Override
            public void success(UserInfo userInfo) {
                getView().successUserInfo(userInfo);
            }

            @Override
            public void fail(String message) {
                getView().onError(message);
            }
        });
    }

    @Override
    public void createShare(Map<String, Object> params) {
        if (!isViewAttached())
            return;
        //显示加载动画
        getView().showLoading();
        getModule().createShare(params, new INetworkCallback<CreateShareBean>() {
            @Override
            public void success(CreateShareBean shareBean) {
                getView().dismissLoading();
                getView().successCreateShare(shareBean);
            }


            @Override
            public void fail(String message) {
                getView().dismissLoading();
                getView().onError(message);
            }
        });
    }

    /**
     * Returns a new AddAdCostModel on each call, and this class builds the Model nowhere else.
     */
    @Override
    protected AddAdCostConstract.Model createModule() {
        return new AddAdCostModel();
    }

}
