/*
 * Declares the roles for loading saved addresses. The presenter starts the fetch. The model calls
 * the network and reports through a callback typed to a list of AddressListBean. The view receives
 * that list, or an error through IBaseView.
 */
package com.ralnetor.locals.newaddress.addresslist;

import com.ralnetor.locals.net.INetworkCallback;
import com.dorrito.common.base.mvp.IBaseModel;
import com.dorrito.common.base.mvp.IBaseView;

import java.util.List;

public class AddressListConstract {
    interface View extends IBaseView {

        void successAddressList(List<AddressListBean> addressListBeans);


    }

    interface Presenter {
        void addressList(); //收货地址列表
    }

    interface Model extends IBaseModel {

        void addressList(INetworkCallback<List<AddressListBean>> iNetworkCallback); //收货地址列表


    }
}
