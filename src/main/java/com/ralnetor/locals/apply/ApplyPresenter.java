/*
 * Turns the apply screen's actions into model requests and routes their results to the view. Every
 * action first checks that the view is attached. It then calls the model that createModule
 * supplies and hands the result to the matching success method or to onError. subPic and apply
 * wrap the request in showLoading and dismissLoading, calling dismissLoading on both success and
 * fail so the indicator never stays up. hangye shows no loading indicator.
 */
package com.ralnetor.locals.apply;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyPresenter extends BasePresenter<ApplyConstract.Model, ApplyConstract.View>
        implements ApplyConstract.Presenter {
    @Override
    public void hangye() {
        // While detached, the request is not sent at all; it is dropped rather than queued for
        // later.
        if (isViewAttached()) {
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {
                @Override
                public void success(List<HangyeBean> tempList) {
                    // The list from the model goes straight to the view with no filtering.
                    getView().successHangye(tempList);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void subPic(List<MultipartBody.Part> pathList, String type) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPic(pathList, type, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean data) {
                    // dismissLoading runs before the result is delivered, so the view handles the
                    // result with the indicator already gone.
                    getView().dismissLoading();
                    getView().successSubPic(data);
                }

                @Override
                public void fail(String msg) {
                    // The failure path also dismisses loading; without this, a failed upload would
                    // leave the indicator showing.
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void apply(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().apply(map, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    getView().successApply(data);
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
     * Nothing is requested on start, so the categories load only when hangye is called.
     */
    @Override
    public void start() {

    }

    /**
     * Supplies ApplyModel as this presenter's model.
     */
    @Override
    protected ApplyConstract.Model createModule() {
        return new ApplyModel();
    }
}
