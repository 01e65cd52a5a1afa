/*
 * Contracts for the bank-details form: the presenter's single call passes the params map to the
 * model, and the model answers through an INetworkCallback that ends in successCreateWithDrawInfo
 * or the view's error path.
 */
package com.ralnetor.locals.withdraw.info;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class CreateWithDrawInfoConstract {
    interface View extends IBaseView {
        void successCreateWithDrawInfo(String s);
    }

    interface Model extends IBaseModel {
        void createWithDrawInfo(Map<String, Object> params, final INetworkCallback callback);
    }

    interface Presenter {
        void createWithDrawInfo(Map<String, Object> params);
    }
}
