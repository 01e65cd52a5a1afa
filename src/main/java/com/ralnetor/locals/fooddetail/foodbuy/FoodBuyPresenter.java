/*
 * Drives the food purchase screen by passing five requests to a FoodBuylModel and sending each
 * result or error message back to the attached view: address list, food detail, order creation,
 * Alipay payment and user info. A request is skipped entirely when no view is attached at the
 * moment it is called. The first four requests show a loading indicator before the call and
 * dismiss it in both the success and the fail branch, so the indicator comes down whatever the
 * reply. userInfo shows no indicator.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import com.ralnetor.locals.fooddetail.FoodDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.newaddress.addresslist.AddressListBean;
import com.ralnetor.locals.paymoney.PayOrderBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

public class FoodBuyPresenter extends BasePresenter<FoodBuyConstract.Model, FoodBuyConstract.View>
        implements FoodBuyConstract.Presenter {


    @Override
    public void addressList() {
        // The attached check happens only here, at call time; the callbacks below call getView()
        // again when the reply arrives and do not repeat the check.
        if (isViewAttached()) {
            getView().showLoading();
            // The list from the model goes to successAddressList unchanged, so the view must cope
            // with an empty list.
            getModule().addressList(new INetworkCallback<List<AddressListBean>>() {
                @Override
                public void success(List<AddressListBean> addressListBeans) {
                    getView().dismissLoading();
                    getView().successAddressList(addressListBeans);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void foodDetail(String id) {
        if (isViewAttached()) {
            getView().showLoading();
            // The id is forwarded as is; the model decides success or failure and the presenter
            // only relays the outcome.
            getModule().foodDetail(id, new INetworkCallback<FoodDetailBean>() {
                @Override
                public void success(FoodDetailBean foodDetailBean) {
                    getView().dismissLoading();
                    getView().successFoodDetail(foodDetailBean);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void createOrder(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            // The params map is passed through untouched, so the view owns its keys and values;
            // the PayOrderBean that comes back goes to successCreateOrder.
            getModule().createOrder(params, new INetworkCallback<PayOrderBean>() {
                @Override
                public void success(PayOrderBean orderBean) {
                    getView().dismissLoading();
                    getView().successCreateOrder(orderBean);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void alipay(Map<String, Object> params) {
        if (isViewAttached()) {
            getView().showLoading();
            // The String returned for the Alipay request is handed to successAlipay without
            // inspection.
            getModule().alipay(params, new INetworkCallback<String>() {
                @Override
                public void success(String s) {
                    getView().dismissLoading();
                    getView().successAlipay(s);
                }

                @Override
                public void fail(String message) {
                    getView().dismissLoading();
                    getView().onError(message);
                }
            });
        }
    }

    @Override
    public void userInfo() {
        // No loading indicator is shown for this request, so neither callback dismisses one.
        if(isViewAttached()){
            getModule().userInfo(new INetworkCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    getView().successUserInfo(userInfo);
                }

                @Override
                public void fail(String message) {
                    getView().onError(message);
                }
            });
        }
    }

    /**
     * Supplies the FoodBuylModel instance that serves as this presenter's Model for every request
     * above.
     */
    @Override
    protected FoodBuyConstract.Model createModule() {
        return new FoodBuylModel();
    }

    /**
     * start does nothing; requests run only through the explicit methods above.
     */
    @Override
    public void start() {

    }


}
