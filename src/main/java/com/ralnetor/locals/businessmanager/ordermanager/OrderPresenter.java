/*
 * Presents the order list and voucher requests to an OrderConstract view, using an OrderModel from
 * createModule. Each request is skipped when no view is attached. Otherwise the model runs it
 * asynchronously, and the callback forwards the bean or error message to the view. Only the
 * voucher request shows and dismisses a loading indicator; the list request reports its result
 * with no indicator.
 */
package com.ralnetor.locals.businessmanager.ordermanager;

import com.ralnetor.locals.main.home.YanQuanBean;
import com.ralnetor.locals.main.order.OrderListBean;
import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class OrderPresenter extends BasePresenter<OrderConstract.Model, OrderConstract.View>
        implements OrderConstract.Presenter {
    @Override
    protected OrderConstract.Model createModule() {
        return new OrderModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void orderList(Map<String, Object> params) {
        // Returning early here means no request is made and the view gets no callback at all.
        if (!isViewAttached()) {
            return;
        }
        getModule().orderList(params, new INetworkCallback<OrderListBean>() {
            @Override
            public void success(OrderListBean orderListBean) {
                getView().successOrderList(orderListBean);
            }

            @Override
            public void fail(String msg) {
                // List failures reach the view through onError, the same channel the voucher
                // request uses.
                getView().onError(msg);
            }
        });
    }

    @Override
    public void yanquan(String voucherCode) {
        if (!isViewAttached()) {
            return;
        }
        // Unlike OrderManagerPresenter, this calls showLoading with no argument.
        getView().showLoading();
        getModule().yanquan(voucherCode, new INetworkCallback<YanQuanBean>() {
            @Override
            public void success(YanQuanBean yanQuanBean) {
                // dismissLoading runs before the result callback on both paths, so the view
                // handles the outcome with the indicator already hidden.
                getView().dismissLoading();
                getView().successYanquan(yanQuanBean);
            }

            @Override
            public void fail(String msg) {
                getView().dismissLoading();
                getView().onError(msg);
            }
        });
    }

}
