/*
 * Requests the saved address list through the Retrofit Api service and passes the outcome to the
 * presenter's callback.
 */
package com.ralnetor.locals.newaddress.addresslist;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;

import retrofit2.Response;

public class AddressListModel implements AddressListConstract.Model {
    @Override
    public void addressList(INetworkCallback<List<AddressListBean>> iNetworkCallback) {
        // The call is queued asynchronously. AllNetCallBack sends a usable body to getData, whose
        // data list is passed on as it is, and anything else to error, which forwards the body's
        // message.
        RetrofitUtil.createApi(Api.class).addressList().enqueue(new AllNetCallBack<List<AddressListBean>>() {
            @Override
            public void getData(AllDateObject<List<AddressListBean>> body) {
                iNetworkCallback.success(body.getData());
            }

            @Override
            public void error(Response<AllDateObject<List<AddressListBean>>> response) {
                iNetworkCallback.fail(response.body().getMsg());

            }
        });
    }
}
