package com.ralnetor.locals.paymoney.success;

import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * MVP contract for the payment success page: the paid business's share-for-coupon setting, and
 * creating a share task.
 */
public interface PayMoneySuccessConstract {
    interface View extends IBaseView {
        void successBusinessShareInfo(PayShareBean payShareBean);

        void successCreateShare(CreateShareBean createShareBean);
    }

    interface Presenter {
        //商家分享领券设置，path 为 "v1/share-setting/info/"+businessId
        void businessShareInfo(String path);

        //创建分享任务
        void createShare(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void businessShareInfo(String path, INetworkCallback<PayShareBean> callback);

        void createShare(Map<String, Object> params, INetworkCallback<CreateShareBean> callback);
    }
}
