/*
 * Carries requests from the view to BusinessManagerModel and routes the results back to the view,
 * doing nothing when no view is attached at call time.
 */
package com.ralnetor.locals.businessmanager;

import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

public class BusinessManagerPresenter extends BasePresenter<BusinessManagerConstract.Model, BusinessManagerConstract.View> implements BusinessManagerConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected BusinessManagerConstract.Model createModule() {
        return new BusinessManagerModel();
    }

    @Override
    public void businessDetail(String id) {
        if (isViewAttached()) {
            // Both outcomes of the detail request call dismissLoading before passing the result
            // on, so the loading indicator is always closed.
            getView().showLoading();
            getModule().businessDetail(id, new INetworkCallback<BusinessDetailBean>() {
                @Override
                public void success(BusinessDetailBean bean) {
                    getView().dismissLoading();
                    getView().successBusinessDetail(bean);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().dismissLoading();
                    getView().onError(errorMsg);
                }
            });
        }
    }

    @Override
    public void userInfo() {
        if (isViewAttached()) {
            // Unlike businessDetail, this request neither shows nor dismisses a loading indicator.
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    getView().successUserInfo(userInfo);
                }

                @Override
                public void fail(String errorMsg) {
                    // Failures reach the view as onError with the model's message, which the
                    // activity shows as a toast.
                    getView().onError(errorMsg);
                }
            });
        }
    }
}
