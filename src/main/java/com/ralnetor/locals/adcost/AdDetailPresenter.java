package com.ralnetor.locals.adcost;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

/**
 * Presenter of the ad task detail screen. The screen takes the grab result in onError (a text
 * containing "成功" opens the success dialog, any other the failure dialog), so both outcomes of
 * a grab end there, never with an empty text.
 */
public class AdDetailPresenter extends BasePresenter<AdDetailConstract.Model, AdDetailConstract.View> implements AdDetailConstract.Presenter {

    @Override
    protected AdDetailConstract.Model createModule() {
        return new AdDetailModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void adDetail(String path) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().adDetail(path, new INetworkCallback<AdDetailBean>() {
                @Override
                public void success(AdDetailBean adDetailBean) {
                    getView().dismissLoading();
                    getView().successAdDetail(adDetailBean);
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
    public void jiedan(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().jiedan(params, new INetworkCallback<String>() {
                @Override
                public void success(String msg) {
                    String text = msg != null && msg.contains("成功") ? msg : "接单成功";
                    getView().dismissLoading();
                    getView().successJiedan(text);
                    getView().onError(text);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg == null || msg.length() == 0 ? "接单失败，请稍后再试" : msg);
                }
            });
        }
    }
}
