/*
 * Issues the three JieSuan requests through a freshly built Retrofit Api proxy, each enqueued
 * asynchronously. It turns the AllDateObject wrapper into a success value or a failure message on
 * the caller's INetworkCallback. shareInfo and youhuiquanList pass the wrapped data on, while
 * shareSetting passes the server message instead.
 */
package com.ralnetor.locals.businessmanager.jieuan;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.addadcost.YouhuiquanListBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class JieSuanModel implements JieSuanConstract.Model {

    @Override
    public void shareInfo(final INetworkCallback callback) {
        // shareInfo maps to the jiesuanInfo endpoint and sends no request parameters.
        Call<AllDateObject<PayShareBean>> call= RetrofitUtil.createApi(Api.class).jiesuanInfo();
        call.enqueue(new AllNetCallBack<PayShareBean>() {
            @Override
            public void getData(AllDateObject<PayShareBean> object) {
                // A non-null wrapper counts as success even if its data is null, so the callback
                // may receive null.
                if (object!=null)callback.success(object.getData());
                else callback.fail(object.getMsg());
            }

            @Override
            public void error(Response<AllDateObject<PayShareBean>> response) {
                // Error responses report the message taken from the response body.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void youhuiquanList(Map<String, Object> map, final INetworkCallback callback) {
        Call<AllDateObject<YouhuiquanListBean>>call=RetrofitUtil.createApi(Api.class).youhuiquanList(map);
        call.enqueue(new AllNetCallBack<YouhuiquanListBean>() {
            @Override
            public void getData(AllDateObject<YouhuiquanListBean> object) {
                if (object!=null)callback.success(object.getData());
                else callback.fail(object.getMsg());
            }

            @Override
            public void error(Response<AllDateObject<YouhuiquanListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void shareSetting(Map<String, Object> map, final INetworkCallback callback) {
        // shareSetting maps to the jiesuanSetting endpoint, with the caller's map as its
        // parameters.
        Call<AllDateObject<String>>call=RetrofitUtil.createApi(Api.class).jiesuanSetting(map);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                // Success carries the server's message text rather than the data field, and that
                // text is what successShareSetting later receives.
                callback.success(object.getMsg());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
