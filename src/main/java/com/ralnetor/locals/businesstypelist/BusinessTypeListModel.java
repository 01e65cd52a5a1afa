/*
 * Sends each request through a Retrofit Api built by RetrofitUtil and enqueued asynchronously. It
 * then turns the AllNetCallBack outcome into success or fail on the caller's INetworkCallback.
 * Only the unwrapped payload reaches success, and failures carry a message string.
 */
package com.ralnetor.locals.businesstypelist;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class BusinessTypeListModel implements BusinessTypeListConstract.Model {

    @Override
    public void businessTypeList(String path, final INetworkCallback callback) {
        // The path is passed straight to Api.businessTypeList; createApi is called for every
        // request rather than cached here.
        RetrofitUtil.createApi(Api.class).businessTypeList(path).enqueue(new AllNetCallBack<List<BusinessTypeListBean>>() {
            @Override
            public void getData(AllDateObject<List<BusinessTypeListBean>> data) {
                // A null list becomes a failure with a fixed message, while an empty list still
                // counts as success.
                if (data.getData() != null) {
                    callback.success(data.getData());
                }else {
                    callback.fail("暂无数据");

                }
            }

            @Override
            public void error(Response<AllDateObject<List<BusinessTypeListBean>>> responds) {
                // On error, the message is read from the parsed response body.
                callback.fail(responds.body().getMsg());
            }

        });
    }

    @Override
    public void getHomeTeHui(Map<String, Object> params, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getHomeTeHui(params).enqueue(new AllNetCallBack<HomeListTehuiBean>() {
            @Override
            public void getData(AllDateObject<HomeListTehuiBean> data) {
                // Here the wrapper, not its payload, is tested, so a null payload reaches success
                // as null; businessList below follows the same rule.
                if (data != null) {
                    iNetworkCallback.success(data.getData());
                } else {
                    iNetworkCallback.fail(data.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<HomeListTehuiBean>> responds) {
                iNetworkCallback.fail(responds.body().getMsg());
            }
        });
    }

    @Override
    public void businessList(Map<String, Object> params, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).businessList(params).enqueue(new AllNetCallBack<HomeBusinessListBean>() {
            @Override
            public void getData(AllDateObject<HomeBusinessListBean> data) {
                if (data != null) {
                    iNetworkCallback.success(data.getData());
                } else {
                    iNetworkCallback.fail(data.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<HomeBusinessListBean>> responds) {
                iNetworkCallback.fail(responds.body().getMsg());
            }
        });
    }
}
