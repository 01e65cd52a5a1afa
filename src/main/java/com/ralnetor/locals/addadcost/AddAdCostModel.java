/*
 * Performs the six network requests of the addadcost screen: hangye, makeTask, subPics, subPic,
 * youhuiquanList and alipay. Each method creates the Api proxy through RetrofitUtil and enqueues
 * the call, so it returns at once and reports its result later. Results come back wrapped in
 * AllDateObject: the data part goes to the caller's INetworkCallback.success and the message part
 * goes to fail. AddAdCostPresenter is the caller and supplies the callbacks, and the model keeps
 * no state between calls.
 */
package com.ralnetor.locals.addadcost;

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

import retrofit2.Response;

/**
 * Implements AddAdCostConstract.Model. The callbacks arrive raw-typed, so the type argument each
 * AllNetCallBack declares must match the one the presenter's callback expects, or success throws
 * ClassCastException inside the presenter.
 */
public class AddAdCostModel implements AddAdCostConstract.Model {
    @Override
    public void hangye(final INetworkCallback callback) {
        // The request yields a list of HangyeBean, and whichever of getData or error
        // AllNetCallBack invokes decides which callback method fires.
        RetrofitUtil.createApi(Api.class).hangye().enqueue(new AllNetCallBack<List<HangyeBean>>() {
            @Override
            public void getData(AllDateObject<List<HangyeBean>> t) {
                // A non-null wrapper hands only its data to success, so a null data field reaches
                // the presenter as a null argument.
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<List<HangyeBean>>> response) {
                // The failure message is read from the parsed body of the response.
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void makeTask(Map<String, Object> params, final INetworkCallback callback) {
        // params is passed straight to the request without checks, and the result is one
        // MakeTaskBean.
        RetrofitUtil.createApi(Api.class).makeTask(params).enqueue(new AllNetCallBack<MakeTaskBean>() {
            @Override
            public void getData(AllDateObject<MakeTaskBean> t) {
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<MakeTaskBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void subPics(List<MultipartBody.Part> list, String cType, final INetworkCallback callback) {
        // Sends all parts in one request together with cType, and the reply is a list of
        // SubPicBean, unlike subPic below, which expects a single bean.
        RetrofitUtil.createApi(Api.class).submitPics(list, cType).enqueue(new AllNetCallBack<List<SubPicBean>>() {
            @Override
            public void getData(AllDateObject<List<SubPicBean>> t) {
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<List<SubPicBean>>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void subPic(List<MultipartBody.Part> list, String cType, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).submitPic(list, cType).enqueue(new AllNetCallBack<SubPicBean>() {
            @Override
            public void getData(AllDateObject<SubPicBean> t) {
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<SubPicBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void youhuiquanList(Map<String, Object> params, final INetworkCallback callback) {
        // Same flow, with a YouhuiquanListBean result.
        RetrofitUtil.createApi(Api.class).youhuiquanList(params).enqueue(new AllNetCallBack<YouhuiquanListBean>() {
            @Override
            public void getData(AllDateObject<YouhuiquanListBean> t) {
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<YouhuiquanListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void alipay(Map<String, Object> params, final INetworkCallback callback) {
        // The data field is a plain String, passed unchanged to success.
        RetrofitUtil.createApi(Api.class).alipay(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> t) {
                if (t != null) {
                    callback.success(t.getData());
                } else {
                    callback.fail(t.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
