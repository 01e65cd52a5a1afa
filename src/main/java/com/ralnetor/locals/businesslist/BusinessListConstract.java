package com.ralnetor.locals.businesslist;

import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.Map;

/**
 * MVP contract for the business search list: one page of businesses matching a name.
 */
public interface BusinessListConstract {
    interface View extends IBaseView {
        void successBusinessList(HomeBusinessListBean data);
    }

    interface Presenter {
        //商家列表（按名称搜索）
        void businessList(Map<String, Object> params);
    }

    interface Model extends IBaseModel {
        void businessList(Map<String, Object> params, INetworkCallback<HomeBusinessListBean> iNetworkCallback);
    }
}
