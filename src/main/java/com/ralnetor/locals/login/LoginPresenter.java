/*
 * Links LoginActivity and LoginModel. Each method does something only while a view is attached: it
 * calls the model and forwards its success or fail to the matching view callback. login and token
 * wrap the request in showLoading and dismissLoading. Device registration shows no loader.
 */
package com.ralnetor.locals.login;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginConstract.Model, LoginConstract.View> implements LoginConstract.Presenter {

    @Override
    protected LoginConstract.Model createModule() {
        return new LoginModel();
    }

    @Override
    public void start() {

    }


    @Override
    public void login(Map<String, Object> map) {
        // If no view is attached the call is dropped without sending any request.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().login(map, new INetworkCallback<String>() {
                @Override
                public void success(String token) {
                    // Loading is dismissed on both the success and fail paths before the view is
                    // notified.
                    getView().dismissLoading();
                    getView().successLogin(token);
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
    public void token() {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().token(new INetworkCallback<String>() {
                @Override
                public void success(String token) {
                    getView().dismissLoading();
                    getView().successToken(token);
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
     * There is no loader here because this runs right after login's loader was dismissed. A
     * failure goes to onError, so the user stays on the login screen.
     */
    @Override
    public void registrationIdJPsh(String map) {
        if (isViewAttached()) {
            getModule().registrationIdJPsh(map, new INetworkCallback<String>() {
                @Override
                public void success(String token) {
                    getView().successRegistrationIdJPush(token);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }
}
