/*
 * Implements the contract's Model by issuing one asynchronous Retrofit call per method through
 * RetrofitUtil and adapting the AllNetCallBack result to the caller's INetworkCallback. The server
 * envelope is unwrapped here. On success the caller gets the envelope's data, or its msg for
 * changeUserInfo; on failure it gets the envelope's msg.
 */
package com.ralnetor.locals.mydata;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.subpic.SubPicBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyDataModel implements MyDataConstract.Model {
    @Override
    public void hangye(final INetworkCallback callback) {
        // createApi builds the shared Retrofit instance on first use; enqueue returns at once, and
        // the result arrives later through the anonymous AllNetCallBack.
        Call<AllDateObject<List<HangyeBean>>> call = RetrofitUtil.createApi(Api.class).hangye();
        call.enqueue(new AllNetCallBack<List<HangyeBean>>() {

            @Override
            public void getData(AllDateObject<List<HangyeBean>> bean) {
                if (bean != null) {
                    // getData runs only for envelope codes 200, 201 or 202, so this hands over the
                    // payload of an accepted reply.
                    callback.success(bean.getData());
                } else {
                    callback.fail(bean.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<List<HangyeBean>>> response) {
                // error receives either a synthetic envelope from AllNetCallBack (HTTP error body
                // or network failure) or the server's own envelope with another code; both carry
                // msg.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void subPic(List<MultipartBody.Part> part, String type, final INetworkCallback callback) {
        Call<AllDateObject<SubPicBean>> call = RetrofitUtil.createApi(Api.class).
                submitPic(part,type);
        call.enqueue(new AllNetCallBack<SubPicBean>() {

            @Override
            public void getData(AllDateObject<SubPicBean> bean) {
                if (bean != null) {
                    callback.success(bean.getData());
                } else {
                    callback.fail(bean.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<SubPicBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void changeUserInfo(Map<String, Object> map, final INetworkCallback callback) {
        Call<AllDateObject<String>> call = RetrofitUtil.createApi(Api.class).changeUserInfo(map);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> bean) {
                // This call's data payload is not used: success carries the server's msg, which
                // the presenter forwards to successChangeUserInfo.
                callback.success(bean.getMsg());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
