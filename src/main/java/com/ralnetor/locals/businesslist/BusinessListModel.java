/*
 * Builds the Api service through RetrofitUtil, sends the caller's params as they are, and answers
 * through the INetworkCallback passed in, so the model keeps no state between calls.
 */
package com.ralnetor.locals.businesslist;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.home.HomeBusinessListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

/**
 * Requests one page of the business list and unwraps the envelope: data on success, msg on
 * failure.
 */
public class BusinessListModel implements BusinessListConstract.Model {
    @Override
    public void businessList(Map<String, Object> params, final INetworkCallback<HomeBusinessListBean> iNetworkCallback) {
        // enqueue runs the request off the calling thread, so businessList returns at once and one
        // of the two overrides below reports later.
        RetrofitUtil.createApi(Api.class).businessList(params).enqueue(new AllNetCallBack<HomeBusinessListBean>() {
            @Override
            public void getData(AllDateObject<HomeBusinessListBean> data) {
                // Only data leaves the envelope.
                iNetworkCallback.success(data.getData());
            }

            @Override
            public void error(Response<AllDateObject<HomeBusinessListBean>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
