/*
 * Connects the apply-to-be-business view and model for three network calls: uploading several
 * pictures, uploading one picture, and submitting the application. Each method does nothing unless
 * a view is attached. Otherwise it shows loading and hands its arguments to the model with an
 * anonymous callback. On either outcome the callback dismisses loading, then forwards the result
 * or the error message to the view.
 */
package com.ralnetor.locals.applytobebusiness;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyToBeBusinessPresenter extends BasePresenter<ApplyToBeBusinessConstract.Model, ApplyToBeBusinessConstract.View> implements ApplyToBeBusinessConstract.Presenter {
    @Override
    protected ApplyToBeBusinessConstract.Model createModule() {
        // Supplies the model that the three request methods below send their calls through.
        return new ApplyToBeBusinessModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void subPics(List<MultipartBody.Part> part, String type) {
        // Without an attached view the request is never sent, so a call made while the view is
        // detached is dropped without any feedback.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPics(part, type, new INetworkCallback<List<SubPicBean>>() {
                @Override
                public void success(List<SubPicBean> subPicBean) {
                    // Loading is dismissed before the result is delivered on both the success and
                    // fail paths, so every reply ends the loading state.
                    getView().dismissLoading();
                    getView().successSubPics(subPicBean);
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
    public void subPic(List<MultipartBody.Part> part, String type) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPic(part, type, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean subPicBean) {
                    getView().dismissLoading();
                    getView().successSubPic(subPicBean);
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
    public void applyToBeBusiness(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().applyToBeBusiness(map, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    getView().successApplyToBeBusiness(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

}
