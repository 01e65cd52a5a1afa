/*
 * Declares the Model, View and Presenter contracts for one screen: each of the seven Presenter
 * operations has a Model method of the same name that also takes an INetworkCallback, and a View
 * success method that receives its result.
 */
package com.ralnetor.locals.paymoney;

import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.youhuiquan.MyYouhuiquanListBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

public class AddAdCostConstract {
    /**
     * Every method is void, so the result or failure message arrives only through the callback
     * passed in.
     */
    interface Model extends IBaseModel {
        void shareInfo(INetworkCallback callback);

        void businessDetail(String path, INetworkCallback callback);

        void myYouhuiquanList(Map<String, Object> params, INetworkCallback callback);

        void createOrder(Map<String, Object> params, INetworkCallback callback);

        void alipay(Map<String, Object> params, INetworkCallback callback);

        void userInfo(INetworkCallback callback);

        void createShare(Map<String, Object> params, INetworkCallback callback);

    }

    /**
     * Success methods receive the payload already unwrapped, while loading and error display come
     * from IBaseView.
     */
    interface View extends IBaseView {
        void successPayShareInfo(PayShareBean payShareBean);

        void successBusinessDetail(BusinessDetailBean businessDetailBean);

        void successMyYouhuiquanList(MyYouhuiquanListBean businessDetailBean);
        void successCreateOrder(PayOrderBean bean);
        void successAlipay(String bean);

        void successUserInfo(UserInfo userInfo);
        void successCreateShare(CreateShareBean userInfo);

    }

    /**
     * Presenter methods take only the request inputs, and the implementation supplies the
     * callbacks and routes results to the View.
     */
    interface Presenter {
        void shareInfo();

        void businessDetail(String path);

        void myYouhuiquanList(Map<String, Object> params);

        void createOrder(Map<String, Object> params);

        void alipay(Map<String, Object> params);

        void userInfo();

        void createShare(Map<String, Object> params);
    }
}
