/*
 * Groups the three contracts of the coupon list. The presenter takes the request parameters, the
 * model runs the call and reports through INetworkCallback, and the view receives the parsed
 * result.
 */
package com.ralnetor.locals.youhuiquan;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * 优惠券列表
 */
public class YouhuiquanListConstract {

    interface View extends IBaseView {
        void successMyYouhuiquanList(MyYouhuiquanListBean myYouhuiquanListBean);
    }

    interface Presenter {
        void myYouhuiquanList(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void myYouhuiquanList(Map<String, Object> params, INetworkCallback iNetworkCallback);
    }
}
