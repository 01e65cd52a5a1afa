package com.ralnetor.locals.bill;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.Map;

public class BillPresenter extends BasePresenter<BillConstract.Model, BillConstract.View> implements BillConstract.Presenter {
    @Override
    public void start() {

    }

    @Override
    protected BillConstract.Model createModule() {
        return new BillModel();
    }

    @Override
    public void billList(Map<String, Object> params) {
        if (isViewAttached()) {
            getModule().billList(params, new INetworkCallback<BillListBean>() {
                @Override
                public void success(BillListBean response) {
                    getView().successBillList(response);
                }

                @Override
                public void fail(String errorMsg) {
                    getView().onError(errorMsg);
                }
            });
        }
    }
}
