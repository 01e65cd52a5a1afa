/*
 * Declares the three roles of the home screen's model-view-presenter split. A Model issues each
 * request and reports back through an INetworkCallback. A Presenter has methods that mirror the
 * Model's, minus the callback, and a View receives each result. A presenter call is expected to
 * reach the matching Model method and, on success, the matching View method.
 */
package com.ralnetor.locals.main.home;

import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * The nested interfaces carry no access modifier, so only classes in this package can implement or
 * refer to them.
 */
public class HomeConstract {
    interface Model extends IBaseModel {
        void homeButton(INetworkCallback iNetworkCallback);
        void getShowGone(Map<String, Object> param, INetworkCallback iNetworkCallback);
        void getShowGone2(Map<String, Object> param, INetworkCallback iNetworkCallback);
        void getShowGone3(Map<String, Object> param, INetworkCallback iNetworkCallback);

        void getHomeTeHui(Map<String, Object> param, INetworkCallback iNetworkCallback);

        void  businessList(Map<String, Object> param, INetworkCallback iNetworkCallback);
        /**
         * HomeModel passes refresh and parentId unchanged to Api.areaList.
         */
        void  areaList(boolean refresh, int parentId, INetworkCallback networkCallback);
        void  yanquan(String path, INetworkCallback iNetworkCallback);
    }

    interface View extends IBaseView {
        void successHomeButton(List<ButtonBean> data);

        /**
         * These receive the whole ShowGoneBean reply rather than an unwrapped data part, matching
         * what HomeModel hands to success for the three show-gone requests.
         */
        void getShowGone(ShowGoneBean data);
        void getShowGone2(ShowGoneBean data);
        void getShowGone3(ShowGoneBean data);

        void successHomeTeHui(HomeListTehuiBean data);

        void successBusinessList(HomeBusinessListBean data);

        void successAreaList(List<AreaBean> data);
        void successYanquan(YanQuanBean data);
    }

    interface Presenter {
        void homeButton();

        void getShowGone(Map<String, Object> param);
        void getShowGone2(Map<String, Object> param);
        void getShowGone3(Map<String, Object> param);
        void getHomeTeHui(Map<String, Object> param);

        void  businessList(Map<String, Object> param);
        void  areaList(boolean refresh, int parentId);
        void  yanquan(String path);
    }
}
