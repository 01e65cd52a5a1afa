/*
 * Groups the three contracts of the withdraw screen. Each presenter call goes through the matching
 * model method with an INetworkCallback and returns to the view as successGetWithDrawInfo,
 * successWithDraw or the inherited error path.
 */
package com.ralnetor.locals.withdraw;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class WithDrawConstract {
    interface View extends IBaseView {
        void successGetWithDrawInfo(GetWithDrawInfoBean getWithDrawInfoBean);

        void successWithDraw(String s);
    }

    interface Model extends IBaseModel {
        void getWithDrawInfo(final INetworkCallback callback);

        void withDraw(Map<String, Object> params, final INetworkCallback callback);
    }

    interface Presenter {
        void getWithDrawInfo();

        void withDraw(Map<String, Object> params);
    }
}
