/*
 * Names the three sides of the business detail page. Each Presenter request takes either a path
 * string or a parameter map. The Model has one method per request, which adds an INetworkCallback
 * to deliver the reply. The View has one success method for each kind of reply.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for a business's detail page: the business, its share-for-coupon setting, its goods,
 * its ad tasks, and creating a coupon share.
 */
public interface BusinessDetailConstract {
    /**
     * Each method receives a reply already parsed into its bean; successHangye gets the whole list
     * at once.
     */
    interface View extends IBaseView {
        void successBusinessShareInfo(PayShareBean payShareBean);

        void successBusinessDetail(BusinessDetailBean businessDetailBean);

        void successHomeList(HomeListBean homeListBean);

        void successHangye(List<HangyeBean> list);

        void successCreateShare(CreateShareBean createShareBean);

        void successHomeTeHui(HomeListTehuiBean homeListTehuiBean);
    }

    interface Presenter {
        //职业列表
        void hangye();

        //商家的分享设置，path 为 "v1/share-setting/info/"+id
        void businessShareInfo(String path);

        //商家详情，path 为 "v1/business/"+id
        void businessDetail(String path);

        //商家发布的广告任务
        void homeList(Map<String, Object> map);

        //创建分享
        void createShare(Map<String, Object> map);

        //商家的商品
        void getHomeTeHui(Map<String, Object> map);
    }

    interface Model extends IBaseModel {
        void hangye(INetworkCallback callback);

        void businessShareInfo(String path, INetworkCallback callback);

        void businessDetail(String path, INetworkCallback callback);

        /**
         * Only homeList's callback is typed. The other callbacks are raw, so nothing checks at
         * compile time that their payload matches the View method it feeds.
         */
        void homeList(Map<String, Object> map, INetworkCallback<HomeListBean> iNetworkCallback);

        void createShare(Map<String, Object> map, INetworkCallback iNetworkCallback);

        void getHomeTeHui(Map<String, Object> map, INetworkCallback iNetworkCallback);
    }
}
