/*
 * Declares the three roles of the business-type list screen. Each Presenter request has a Model
 * method of the same name that also takes an INetworkCallback, and a View success method that
 * receives the result. The interfaces are package-private, so only classes in this package can
 * implement them.
 */
package com.ralnetor.locals.businesstypelist;

import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

public class BusinessTypeListConstract {


    interface Presenter {
        void businessTypeList(String path);

        void getHomeTeHui(Map<String, Object> params);

        void businessList(Map<String, Object> params);
    }


    /**
     * view 接口（V）
     */
    interface View extends IBaseView {
        void successBusinessTypeList(List<BusinessTypeListBean> data);

        void successHomeTeHui(HomeListTehuiBean data);

        void successBusinessList(HomeBusinessListBean data);
    }


    /**
     * model 接口（M）
     */
    interface Model extends IBaseModel {
        void businessTypeList(String path, INetworkCallback callback);

        void getHomeTeHui(Map<String, Object> params, INetworkCallback iNetworkCallback);

        void businessList(Map<String, Object> params, INetworkCallback iNetworkCallback);
    }

}
