/*
 * Groups the three interfaces that tie the register screen, presenter and model together. The
 * presenter takes a parameter map, the model takes the same map plus a callback, and the view
 * receives string results.
 */
package com.ralnetor.locals.register;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class RegisterConstract {
    /**
     * Presenter 的契约类
     *
     */
    interface Presenter {
        void getCode(Map<String,Object> params);
        void register(Map<String,Object> params);

    }

    /**
     * View层 的契约类
     *
     */
    interface View extends IBaseView {


        void successGetCode(String result);
        void successRegister(String result);
    }

    /**
     * Model 的契约类
     *
     */
    interface Model extends IBaseModel{
        /**
         * Model methods report through the callback instead of returning a value, so results
         * arrive asynchronously.
         */
        void getCode(Map<String,Object> params, INetworkCallback callback);
        void register(Map<String,Object> params, INetworkCallback callback);
    }
}
