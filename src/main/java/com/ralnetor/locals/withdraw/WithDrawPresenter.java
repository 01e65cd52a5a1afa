/*
 * Connects the withdraw view to WithDrawModel. Each request is dropped without any callback unless
 * a view is attached, and results go to the matching view method, with failures going to onError.
 * Only withDraw shows a loader, and it dismisses the loader on both outcomes before handing the
 * result on. start does nothing.
 */
package com.ralnetor.locals.withdraw;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class WithDrawPresenter extends BasePresenter<WithDrawConstract.Model, WithDrawConstract.View> implements WithDrawConstract.Presenter{
    @Override
    protected WithDrawConstract.Model createModule() {
        // Supplies the model that getModule returns to both request methods.
        return new WithDrawModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void getWithDrawInfo() {
        // When no view is attached, nothing is sent and the caller gets no result, so canClick in
        // the activity would stay as it is.
        if (isViewAttached()) {
            getModule().getWithDrawInfo(new INetworkCallback<GetWithDrawInfoBean>() {
                @Override
                public void success(GetWithDrawInfoBean getWithDrawInfoBean) {
                    getView().successGetWithDrawInfo(getWithDrawInfoBean);
                }

                @Override
                public void fail(String error) {
                    getView().onError(error);
                }
            });
        }
    }

    @Override
    public void withDraw(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().withDraw(params, new INetworkCallback<String>() {
                @Override
                public void success(String s) {
                    // The loader is closed first, because successWithDraw finishes the activity
                    // and onError shows a toast.
                    getView().dismissDialog();
                    getView().successWithDraw(s);
                }

                @Override
                public void fail(String error) {
                    getView().dismissDialog();
                    getView().onError(error);
                }
            });
        }
    }
}
