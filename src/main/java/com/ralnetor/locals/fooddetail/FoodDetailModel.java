/*
 * Sends the detail request through the Api service built by RetrofitUtil and unwraps the
 * AllDateObject envelope for the presenter, which then sees only the bean or a message string.
 */
package com.ralnetor.locals.fooddetail;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import retrofit2.Response;

/**
 * Loads one goods item and unwraps the envelope: data on success, msg on failure.
 */
public class FoodDetailModel implements FoodDetailConstract.Model {
    @Override
    public void foodDetail(String path, final INetworkCallback<FoodDetailBean> callback) {
        RetrofitUtil.createApi(Api.class).foodDetail(path).enqueue(new AllNetCallBack<FoodDetailBean>() {
            @Override
            public void getData(AllDateObject<FoodDetailBean> object) {
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<FoodDetailBean>> response) {
                // The failure text comes from the parsed body's msg, not from the HTTP status.
                callback.fail(response.body().getMsg());
            }
        });
    }
}
