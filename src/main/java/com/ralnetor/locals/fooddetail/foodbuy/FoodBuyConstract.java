/*
 * Pairs each presenter request with one view callback of matching name: addressList, foodDetail,
 * createOrder, alipay and userInfo each deliver to their own success method on View.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import com.ralnetor.locals.fooddetail.FoodDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.newaddress.addresslist.AddressListBean;
import com.ralnetor.locals.paymoney.PayOrderBean;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Contract for buying a goods item: the item, the delivery addresses, the order and its payment.
 */
public interface FoodBuyConstract {
    interface View extends IBaseView {
        void successFoodDetail(FoodDetailBean foodDetailBean);

        void successAddressList(List<AddressListBean> list);

        void successCreateOrder(PayOrderBean payOrderBean);

        /**
         * Receives the order info as a plain String rather than a bean.
         */
        void successAlipay(String orderInfo);

        void successUserInfo(UserInfo userInfo);
    }

    interface Presenter {
        //收货地址
        void addressList();

        //商品详情，path 为 "v1/goods/"+id
        void foodDetail(String path);

        //下单
        void createOrder(Map<String, Object> params);

        //支付下单
        void alipay(Map<String, Object> params);

        //用户信息（余额）
        void userInfo();
    }

    /**
     * Callbacks are raw INetworkCallback, so the model hands results over untyped; the presenter
     * must cast them to FoodDetailBean, List<AddressListBean>, PayOrderBean, String or UserInfo to
     * match the View methods.
     */
    interface Model extends IBaseModel {
        void foodDetail(String path, INetworkCallback callback);

        void addressList(INetworkCallback callback);

        void createOrder(Map<String, Object> params, INetworkCallback callback);

        void alipay(Map<String, Object> params, INetworkCallback callback);

        void userInfo(INetworkCallback callback);
    }
}
