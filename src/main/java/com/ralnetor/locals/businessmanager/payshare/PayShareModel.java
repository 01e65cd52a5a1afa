/*
 * Turns each of the three share-setting calls into one Retrofit request and reports the result
 * through the INetworkCallback passed in. On success the callback gets the reply's data, or, for
 * shareSetting, its message; on failure it gets the server's msg. Each method builds a fresh Api
 * with RetrofitUtil.createApi, enqueues the request and returns at once, so the callback runs
 * later when the reply arrives. The model keeps no state between calls.
 */
package com.ralnetor.locals.businessmanager.payshare;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

/**
 * Runs the share-setting requests.
 */
public class PayShareModel implements PayShareConstract.Model {

    @Override
    public void shareInfo(final INetworkCallback callback) {
        // No id is sent from here; shareInfo has no parameter that says which business's setting
        // is wanted.
        RetrofitUtil.createApi(Api.class).shareInfo().enqueue(new AllNetCallBack<PayShareBean>() {
            @Override
            public void getData(AllDateObject<PayShareBean> object) {
                // No setting yet gives null data, which the view takes as "new".
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<PayShareBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void youhuiquanList(Map<String, Object> map, final INetworkCallback callback) {
        // The map goes to the request unchanged; this method adds and checks no keys.
        RetrofitUtil.createApi(Api.class).youhuiquanList(map).enqueue(new AllNetCallBack<YouhuiquanListBean>() {
            @Override
            public void getData(AllDateObject<YouhuiquanListBean> object) {
                // The view reads the list at once, so an empty reply fails instead.
                if (object.getData() != null) {
                    callback.success(object.getData());
                } else {
                    callback.fail(object.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<YouhuiquanListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void shareSetting(Map<String, Object> map, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).shareSetting(map).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                // The view checks the text for "成功", so a reply without a message still says so.
                String msg = object.getMsg();
                // For example, a reply whose msg is null yields "设置成功", while a msg of "保存成功" is
                // passed through unchanged.
                callback.success(msg != null ? msg : "设置成功");
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
