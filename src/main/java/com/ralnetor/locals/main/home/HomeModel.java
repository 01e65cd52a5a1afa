/*
 * Performs the home screen's network requests through Retrofit and turns each reply into a success
 * or fail call on the INetworkCallback passed in. Every method builds the Api service with
 * RetrofitUtil.createApi and enqueues the call, so it returns at once and the callback runs later.
 * Five methods use AllNetCallBack, which supplies an AllDateObject envelope. Four of these unwrap
 * the envelope's data part on success and the fifth passes it on as is. The three show-gone
 * methods instead use a plain Callback and read the body's code string themselves. The class keeps
 * no state, so calls may overlap and replies may arrive in any order.
 */
package com.ralnetor.locals.main.home;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.App;
import com.ralnetor.locals.area.AreaBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields; each call creates its own service from RetrofitUtil.
 */
public class HomeModel implements HomeConstract.Model {

    @Override
    public void homeButton(final INetworkCallback iNetworkCallback) {
        // The reply's data list is forwarded as is; whether it may be null or empty is left to the
        // receiver.
        RetrofitUtil.createApi(Api.class).homeButton()
                .enqueue(new AllNetCallBack<List<ButtonBean>>() {
                    @Override
                    public void getData(AllDateObject<List<ButtonBean>> allDateObject) {
                        if (allDateObject != null) {
                            iNetworkCallback.success(allDateObject.getData());
                        } else {
                            iNetworkCallback.fail(allDateObject.getMsg());
                        }
                    }

                    // Reports the message carried in the reply body as the failure text.
                    @Override
                    public void error(Response<AllDateObject<List<ButtonBean>>> response) {
                        iNetworkCallback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * Uses a plain Retrofit Callback so the raw code string can be checked. The whole
     * ShowGoneBean, not an inner data part, goes to success.
     */
    @Override
    public void getShowGone(Map<String, Object> data, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getShowGone(data)
                .enqueue(new Callback<ShowGoneBean>() {
                    @Override
                    public void onResponse(Call<ShowGoneBean> call, Response<ShowGoneBean> response) {
                        // Only an HTTP 2xx reply with a non-null body is examined. For any other
                        // reply neither success nor fail is called, so the caller hears nothing
                        // back.
                        if (response.isSuccessful()) {
                            ShowGoneBean allDateObject = response.body();
                            if (allDateObject != null) {
                                // Code "401" sends a local broadcast with action
                                // "action.net.token.invalid" through LocalBroadcastManager on the
                                // App instance and calls neither callback. Only a receiver
                                // registered for that action reacts; the waiting caller gets no
                                // result.
                                if (allDateObject.getCode().equals("401")) {
                                    Intent intent = new Intent();
                                    intent.setAction("action.net.token.invalid");
                                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                                } else if (allDateObject.getCode().equals("200")
                                        ||allDateObject.getCode().equals("201")
                                        ||allDateObject.getCode().equals("202")) {
                                    // Codes "200", "201" and "202" all count as success. For
                                    // example, a body with code "202" reaches success(bean), while
                                    // "500" falls through to fail with the body's message.
                                    iNetworkCallback.success(allDateObject);
                                } else {
                                    iNetworkCallback.fail(allDateObject.getMsg());
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ShowGoneBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Sends the same Api.getShowGone request and applies the same code rules as getShowGone. Only
     * the map and callback passed in differ.
     */
    @Override
    public void getShowGone2(Map<String, Object> data, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getShowGone(data)
                .enqueue(new Callback<ShowGoneBean>() {
                    @Override
                    public void onResponse(Call<ShowGoneBean> call, Response<ShowGoneBean> response) {
                        if (response.isSuccessful()) {
                            ShowGoneBean allDateObject = response.body();
                            if (allDateObject != null) {
                                if (allDateObject.getCode().equals("401")) {
                                    Intent intent = new Intent();
                                    intent.setAction("action.net.token.invalid");
                                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                                } else if (allDateObject.getCode().equals("200")
                                        ||allDateObject.getCode().equals("201")
                                        ||allDateObject.getCode().equals("202")) {
                                    iNetworkCallback.success(allDateObject);
                                } else {
                                    iNetworkCallback.fail(allDateObject.getMsg());
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ShowGoneBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Same request and code handling as getShowGone and getShowGone2; the three differ only in the
     * parameters and callback the caller hands in.
     */
    @Override
    public void getShowGone3(Map<String, Object> data, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getShowGone(data)
                .enqueue(new Callback<ShowGoneBean>() {
                    @Override
                    public void onResponse(Call<ShowGoneBean> call, Response<ShowGoneBean> response) {
                        if (response.isSuccessful()) {
                            ShowGoneBean allDateObject = response.body();
                            if (allDateObject != null) {
                                if (allDateObject.getCode().equals("401")) {
                                    Intent intent = new Intent();
                                    intent.setAction("action.net.token.invalid");
                                    LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
                                } else if (allDateObject.getCode().equals("200")
                                        ||allDateObject.getCode().equals("201")
                                        ||allDateObject.getCode().equals("202")) {
                                    iNetworkCallback.success(allDateObject);
                                } else {
                                    iNetworkCallback.fail(allDateObject.getMsg());
                                }

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ShowGoneBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Unwraps the envelope and passes its HomeListTehuiBean to success.
     */
    @Override
    public void getHomeTeHui(Map<String, Object> param, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getHomeTeHui(param)
                .enqueue(new AllNetCallBack<HomeListTehuiBean>() {

                    @Override
                    public void getData(AllDateObject<HomeListTehuiBean> allDateObject) {
                        if (allDateObject != null) {
                            iNetworkCallback.success(allDateObject.getData());
                        } else {
                            iNetworkCallback.fail(allDateObject.getMsg());
                        }
                    }

                    // Reports the message carried in the reply body as the failure text.
                    @Override
                    public void error(Response<AllDateObject<HomeListTehuiBean>> response) {
                        iNetworkCallback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * Same envelope handling as getHomeTeHui, with a HomeBusinessListBean as the data passed to
     * success.
     */
    @Override
    public void businessList(Map<String, Object> data, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).businessList(data)
                .enqueue(new AllNetCallBack<HomeBusinessListBean>() {

                    @Override
                    public void getData(AllDateObject<HomeBusinessListBean> allDateObject) {
                        if (allDateObject != null) {
                            iNetworkCallback.success(allDateObject.getData());
                        } else {
                            iNetworkCallback.fail(allDateObject.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<HomeBusinessListBean>> response) {
                        iNetworkCallback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * Success needs non-null data with at least one element. For example, a reply whose data is an
     * empty list goes to fail with the envelope's message, so the caller gets a failure rather
     * than an empty success.
     */
    @Override
    public void areaList(boolean refresh, int parentId, final INetworkCallback networkCallback) {
        RetrofitUtil.createApi(Api.class).areaList(refresh, parentId)
                .enqueue(new AllNetCallBack<List<AreaBean>>() {

                    @Override
                    public void getData(AllDateObject<List<AreaBean>> allDateObject) {
                        if (allDateObject != null&&allDateObject.getData() != null && allDateObject.getData().size()>0) {
                            networkCallback.success(allDateObject.getData());
                        } else {
                            networkCallback.fail(allDateObject.getMsg());
                        }
                    }

                    // Reports the message carried in the reply body as the failure text.
                    @Override
                    public void error(Response<AllDateObject<List<AreaBean>>> response) {
                        networkCallback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * path goes unchanged to Api.yanquan.
     */
    @Override
    public void yanquan(String path, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).yanquan(path)
                .enqueue(new AllNetCallBack<YanQuanBean>() {
                    @Override
                    public void getData(AllDateObject<YanQuanBean> allDateObject) {
                        // Unlike the other envelope handlers, this forwards the data to success
                        // with no check on the envelope or its contents.
                        iNetworkCallback.success(allDateObject.getData());
                    }

                    @Override
                    public void error(Response<AllDateObject<YanQuanBean>> response) {
                        iNetworkCallback.fail(response.body().getMsg());
                    }
                });
    }
}
