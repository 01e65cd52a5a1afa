package com.ralnetor.locals.businessmanager.payshare;

import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * Contract for the share-for-coupon setting: load the saved setting and the business's coupons,
 * and save the setting.
 */
public class PayShareConstract {
    interface Model extends IBaseModel {
        void shareInfo(INetworkCallback callback);

        void youhuiquanList(Map<String, Object> map, INetworkCallback callback);

        void shareSetting(Map<String, Object> map, INetworkCallback callback);
    }

    interface View extends IBaseView {
        /**
         * Null when the business has no setting yet.
         */
        void successPayShareInfo(PayShareBean bean);

        void successYouhuiquanList(YouhuiquanListBean bean);

        /**
         * Receives the server's message text rather than the response data.
         */
        void successShareSetting(String message);
    }

    interface Presenter {
        void shareInfo();

        void youhuiquanList(Map<String, Object> map);

        void shareSetting(Map<String, Object> map);
    }
}
