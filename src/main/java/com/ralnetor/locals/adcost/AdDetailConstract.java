package com.ralnetor.locals.adcost;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * Contract for the ad task detail screen: load a task, and grab (take) it.
 */
public interface AdDetailConstract {
    interface View extends IBaseView {
        void successAdDetail(AdDetailBean adDetailBean);

        void successJiedan(String ok);
    }

    interface Presenter {
        //广告详情，path 为 "v1/task/"+id
        void adDetail(String path);

        //接单
        void jiedan(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void adDetail(String path, INetworkCallback<AdDetailBean> iNetworkCallback);

        void jiedan(Map<String, Object> params, INetworkCallback<String> iNetworkCallback);
    }
}
