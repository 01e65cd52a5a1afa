/*
 * Connects the JieSuan view to JieSuanModel. Each of the three calls runs only while a view is
 * attached and shows a loading indicator before the request. When the callback returns, it
 * dismisses the indicator, then hands the result to the matching view method or the error message
 * to onError.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class JieSuanPresenter extends BasePresenter<JieSuanConstract.Model, JieSuanConstract.View> implements JieSuanConstract.Presenter {

    /**
     * Creates the Model this presenter works with, here a new JieSuanModel.
     */
    @Override
    protected JieSuanConstract.Model createModule() {
        return new JieSuanModel();
    }

    @Override
    public void shareInfo() {
        // Without an attached view nothing is shown and no request is made.
        if (isViewAttached()){
            getView().showLoading();
            getModule().shareInfo(new INetworkCallback<PayShareBean>() {
                @Override
                public void success(PayShareBean object) {
                    // Loading is closed before the result is delivered on both outcomes, so the
                    // indicator from showLoading does not stay up after a response.
                    getView().dismissLoading();
                    getView().successPayShareInfo(object);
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
    public void youhuiquanList(Map<String, Object> map) {
        if (isViewAttached()){
            getView().showLoading();
            getModule().youhuiquanList(map, new INetworkCallback<YouhuiquanListBean>() {
                @Override
                public void success(YouhuiquanListBean object) {
                    getView().dismissLoading();
                    getView().successYouhuiquanList(object);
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
    public void shareSetting(Map<String, Object> map) {
        if (isViewAttached()){
        getView().showLoading();
        getModule().shareSetting(map, new INetworkCallback<String>() {
            @Override
            public void success(String object) {
                getView().dismissLoading();
                // This string is the server message that JieSuanModel.shareSetting passes as its
                // success value.
                getView().successShareSetting(object);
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
    public void start() {

    }
}
