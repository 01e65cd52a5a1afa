/*
 * Sends the hot-city request through Retrofit and turns the reply into exactly one success or fail
 * call on the given callback.
 */
package com.ralnetor.locals.area;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;

import retrofit2.Response;

/**
 * Loads the hot cities of the area picker.
 */
public class AreaModel implements AreaConstract.Model {

    @Override
    public void hasHot(boolean isSave, int i, final INetworkCallback iNetworkCallback) {
        // enqueue returns at once and the reply arrives later through getData or error; isSave and
        // i go to the request unchanged.
        RetrofitUtil.createApi(Api.class).hotCity(isSave, i).enqueue(new AllNetCallBack<List<HotCityBean>>() {
            @Override
            public void getData(AllDateObject<List<HotCityBean>> allDateObject) {
                // A non-null list, even an empty one, counts as success; null data becomes a
                // failure carrying the server's message.
                if (allDateObject.getData() != null) {
                    iNetworkCallback.success(allDateObject.getData());
                } else {
                    iNetworkCallback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<List<HotCityBean>>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
