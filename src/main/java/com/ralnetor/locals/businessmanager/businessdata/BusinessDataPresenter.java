/*
 * Connects the business data view to BusinessDataModel. Each request method first checks that a
 * view is attached, shows the loading indicator, then calls the matching model method. The
 * callback it passes hides the indicator before handing the data or the error message to the view.
 * If no view is attached, the call does nothing: no request is sent and the view gets no callback.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class BusinessDataPresenter extends BasePresenter<BusinessDataConstract.Model, BusinessDataConstract.View> implements BusinessDataConstract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void businessDetail() {

        if (isViewAttached()) {
            getView().showLoading();
            getModule().businessDetail(new INetworkCallback<BusinessInfo>() {
                @Override
                public void success(BusinessInfo data) {
                    // dismissLoading runs before the result is delivered, so the view's success
                    // handler runs with the indicator already hidden.
                    getView().dismissLoading();
                    getView().successBusinessDetail(data);
                }
                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    // Failures go to the base view's onError with the model's message, not to a
                    // method declared in the contract.
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void changeBusinessData(Map<String, Object> map) {

        if (isViewAttached()) {
            getView().showLoading();
            // The map is passed on unchanged, with whatever keys the caller put in it.
            getModule().changeBusinessData(map,new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    getView().successChangeBusinessData(data);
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
    public void subPic(List<MultipartBody.Part> file, String serviceCode) {
        if (isViewAttached()) {
            getView().showLoading();
            // subPic and subPics follow the same show, call and dismiss sequence; only the result
            // type passed to the view differs.
            getModule().subPic(file, serviceCode, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean data) {
                    getView().dismissLoading();
                    getView().successSubPic(data);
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
    public void subPics(List<MultipartBody.Part> file, String serviceCode) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPics(file, serviceCode, new INetworkCallback<List<SubPicBean>>() {
                @Override
                public void success(List<SubPicBean> data) {
                    getView().dismissLoading();
                    getView().successSubPics(data);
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
    protected BusinessDataConstract.Model createModule() {
        return new BusinessDataModel();
    }

}
