/*
 * Passes the screen's two requests to ForgetPwdModel and their outcomes to the view, and does
 * nothing when no view is attached at call time.
 */
package com.ralnetor.locals.forgetpwd;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdConstract.Model, ForgetPwdConstract.View>
        implements ForgetPwdConstract.Presenter {
    @Override
    protected ForgetPwdConstract.Model createModule() {
        return new ForgetPwdModel();
    }

    @Override
    public void getCode(Map<String, Object> params) {
        // getCode shows no loading indicator, so its callbacks dismiss none; the activity's
        // countdown is the only sign that the request is in progress.
        if (isViewAttached()) {
            getModule().getCode(params, new INetworkCallback<String>() {
                @Override
                public void success(String str) {
                    getView().successGetCode(str);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void register(Map<String, Object> params) {
        if (isViewAttached()) {
            // register shows loading, and both branches dismiss it before passing on the result,
            // so the indicator is gone before the toast or the screen close that follows.
            getView().showLoading();
            getModule().register(params, new INetworkCallback<String>() {
                @Override
                public void success(String str) {
                    getView().dismissLoading();
                    getView().successRegister(str);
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
     * start does nothing; requests run only when the view calls getCode or register.
     */
    @Override
    public void start() {

    }

}
