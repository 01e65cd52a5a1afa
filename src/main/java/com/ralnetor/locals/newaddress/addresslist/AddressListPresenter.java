/*
 * Coordinates the address list fetch: it shows loading and asks AddressListModel for the list. It
 * then dismisses loading and hands the list or the error message to the view.
 */
package com.ralnetor.locals.newaddress.addresslist;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListConstract.Model, AddressListConstract.View> implements AddressListConstract.Presenter {


    @Override
    protected AddressListConstract.Model createModule() {
        return new AddressListModel();
    }

    @Override
    public void addressList() {
        // With no attached view, nothing is requested and the activity's list stays as it was.
        if (isViewAttached()) {
            getView().showLoading();
            getModule().addressList(new INetworkCallback<List<AddressListBean>>() {
                @Override
                public void success(List<AddressListBean> entity) {

                    // Loading is dismissed first in both branches, so the view updates the list or
                    // shows a toast with the indicator already gone.
                    getView().dismissLoading();
                    getView().successAddressList(entity);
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
    public void start() {

    }


}
