/*
 * Drives the screen's three requests. Each public method first checks that a view is attached,
 * shows loading for the two write requests, and delegates to the model made by createModule. The
 * callbacks close the loading state and route the result either to a View success method or to
 * onError.
 */
package com.ralnetor.locals.mydata;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class MyDataPresenter extends BasePresenter<MyDataConstract.Model, MyDataConstract.View> implements MyDataConstract.Presenter {

    @Override
    public void start() {
    }

    @Override
    protected MyDataConstract.Model createModule() {
        return new MyDataModel();
    }

    @Override
    public void hangye() {
        // The attach check is made once, before the request is issued.
        if (isViewAttached()) {
            getModule().hangye(new INetworkCallback<List<HangyeBean>>() {
                @Override
                public void success(List<HangyeBean> data) {
                    getView().successHangye(data);
                }

                @Override
                public void fail(String msg) {
                    // hangye shows no loading indicator, so a failure only reports the message.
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
                public void success(SubPicBean item) {
                    // dismissLoading comes first in both branches so the indicator closes whether
                    // the upload succeeds or fails.
                    getView().dismissLoading();
                    getView().successSubPic(item);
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
    public void changeUserInfo(Map<String, Object> map) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().changeUserInfo(map, new INetworkCallback<String>() {
                @Override
                public void success(String msg) {
                    getView().dismissLoading();
                    // msg is the server's message text, because the model passes the envelope's
                    // msg on success.
                    getView().successChangeUserInfo(msg);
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
