/*
 * Declares the three roles of the add-or-edit address flow. The view receives success, or errors
 * through IBaseView; the presenter takes the parameter map; the model sends it and reports back
 * through a string callback.
 */
package com.ralnetor.locals.newaddress;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class NewAddressConstract {
    interface View extends IBaseView {

        void successNewAddress(String entity);


    }

    interface Presenter {

        void newAddress(Map<String, Object> params);

    }

    interface Model extends IBaseModel {

        void newAddress(Map<String, Object> params, INetworkCallback<String> iNetworkCallback);


    }
}
