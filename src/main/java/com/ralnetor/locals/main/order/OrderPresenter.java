/*
 * Presenter for the order screens: it creates an OrderModel as its module and turns each view
 * request into a model call whose result goes back to the view. The payment, cancel and receive
 * actions show a loading indicator before the request and dismiss it in both outcomes, while
 * loading the order list shows none. A call made while no view is attached does nothing.
 */
package com.ralnetor.locals.main.order;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderConstract.Model,OrderConstract.View> implements OrderConstract.Presenter{

    @Override
    protected OrderConstract.Model createModule() {
        return new OrderModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void orderList(Map<String, Object> args) {
        if (isViewAttached()){
            // Success passes the bean to successOrderList. An empty list arrives from the model as
            // a failure, so an empty result reaches the view through onError rather than
            // successOrderList.
            getModule().orderList(args, new INetworkCallback<OrderListBean>() {
                @Override
                public void success(OrderListBean data) {
                    getView().successOrderList(data);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void alipay(Map<String, Object> args) {
        if (isViewAttached()){
            getView().showLoading();
            getModule().alipay(args, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    // Dismissing before delivering the result means the loading indicator is
                    // already gone when successAlipay or onError runs.
                    getView().dismissLoading();
                    getView().successAlipay(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void cancelOrder(String id) {
        if (isViewAttached()){
            getView().showLoading();
            getModule().cancelOrder(id, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    getView().successCancelOrder(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void receive(String info_id) {
        if (isViewAttached()){
            getView().showLoading();
            getModule().receive(info_id, new INetworkCallback<String>() {
                @Override
                public void success(String data) {
                    getView().dismissLoading();
                    // The server's string payload goes to the view's receive method rather than to
                    // a separately named success method.
                    getView().receive(data);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }
}
