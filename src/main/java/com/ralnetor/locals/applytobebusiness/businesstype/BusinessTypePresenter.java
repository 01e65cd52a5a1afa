/*
 * Loads the business-type list from the model and passes either the list or the error message to
 * the view. A loading indicator is shown before the request, and each callback dismisses it before
 * handing over its result.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;

public class BusinessTypePresenter extends BasePresenter<BusinessTypeConstract.Model, BusinessTypeConstract.View> implements BusinessTypeConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void businessType() {
        // Nothing is requested while no view is attached. The callbacks below call getView()
        // directly, without checking attachment again.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().businessType(new INetworkCallback<List<BusinessTypeBean>>() {
                @Override
                public void success(List<BusinessTypeBean> data) {
                    getView().dismissLoading();
                    getView().successBusinessType(data);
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
    protected BusinessTypeConstract.Model createModule() {
        return new BusinessTypeModel();
    }
}
