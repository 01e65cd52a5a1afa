/*
 * Performs the two network requests behind RenConstract.Model through Retrofit and turns each
 * reply into a success or fail call on the caller's INetworkCallback. Both requests are queued
 * with enqueue, so the callback fires later rather than before the method returns.
 */
package com.ralnetor.locals.rent;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class RentModel implements RenConstract.Model {

    @Override
    public void homeList(Map<String, Object> map, final INetworkCallback<HomeListBean> iNetworkCallback) {

        // A new Api instance is created per request, and map is passed through unchanged as the
        // request's parameters.
        Call<AllDateObject<HomeListBean>> call = RetrofitUtil.createApi(Api.class).homeList(map);

        call.enqueue(new AllNetCallBack<HomeListBean>() {
            @Override
            public void getData(AllDateObject<HomeListBean> homeListBeanAllDateObject) {
                // An empty page is reported as a failure. For example, a reply whose data holds a
                // list of size 0 goes to fail with the server's message, not to success.
                if (homeListBeanAllDateObject.getData() == null || homeListBeanAllDateObject.getData().getList() == null || homeListBeanAllDateObject.getData().getList().size() <= 0) {
                    iNetworkCallback.fail(homeListBeanAllDateObject.getMsg());
                } else {
                    iNetworkCallback.success(homeListBeanAllDateObject.getData());
                }
            }

            @Override
            public void error(Response<AllDateObject<HomeListBean>> data) {
                // Error replies report the message taken from the reply body.
                iNetworkCallback.fail(data.body().getMsg());
            }
        });

    }

    @Override
    public void hangye(final INetworkCallback callback) {
        Call<AllDateObject<List<HangyeBean>>> call = RetrofitUtil.createApi(Api.class).hangye();

        call.enqueue(new AllNetCallBack<List<HangyeBean>>() {
            @Override
            public void getData(AllDateObject<List<HangyeBean>> listAllDateObject) {
                // Any non-null reply counts as success, even when its data is null; unlike
                // homeList, no emptiness check is made here.
                if (listAllDateObject != null) {
                    callback.success(listAllDateObject.getData());
                } else {
                    callback.fail(listAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<List<HangyeBean>>> data) {
                callback.fail(data.body().getMsg());
            }
        });
    }
}
