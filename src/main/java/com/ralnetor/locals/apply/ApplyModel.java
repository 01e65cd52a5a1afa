/*
 * Runs the apply screen's three server requests through a Retrofit Api proxy and reports each
 * outcome to an INetworkCallback. Each method builds a fresh proxy with RetrofitUtil.createApi and
 * enqueues the call asynchronously. The AllNetCallBack then unwraps AllDateObject and passes its
 * data to success, or passes the server message to fail. No state is kept between calls, so the
 * methods can be called in any order. The callback parameter is a raw INetworkCallback, so the
 * payload reaches success without a compile-time type check; the caller's callback decides how it
 * is typed.
 */
package com.ralnetor.locals.apply;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.subpic.SubPicBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class ApplyModel implements ApplyConstract.Model {
    @Override
    public void hangye(final INetworkCallback callback) {
        // Takes no arguments and expects a list of HangyeBean wrapped in AllDateObject; the list
        // is forwarded as is, even when it is empty.
        RetrofitUtil.createApi(Api.class)
                .hangye()
                .enqueue(new AllNetCallBack<List<HangyeBean>>() {
                    @Override
                    public void getData(AllDateObject<List<HangyeBean>> data) {
                        if (data != null) {
                            callback.success(data.getData());
                        } else {
                            callback.fail(data.getMsg());
                        }
                    }

                    // The error branch gets the raw Retrofit Response rather than an unwrapped
                    // object, so the message is read from the response body.
                    @Override
                    public void error(Response<AllDateObject<List<HangyeBean>>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * The parts and the type are passed unchanged to submitPic, which yields a single SubPicBean.
     */
    @Override
    public void subPic(List<MultipartBody.Part> pathList, String type, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class)
                .submitPic(pathList, type)
                .enqueue(new AllNetCallBack<SubPicBean>() {
                    @Override
                    public void getData(AllDateObject<SubPicBean> data) {
                        if (data != null) {
                            callback.success(data.getData());
                        } else {
                            callback.fail(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<SubPicBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    /**
     * The map is sent unchanged to applyWechat, and the reply's data is a single String handed to
     * success.
     */
    @Override
    public void apply(Map<String, Object> map, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class)
                .applyWechat(map)
                .enqueue(new AllNetCallBack<String>() {
                    @Override
                    public void getData(AllDateObject<String> data) {
                        if (data != null) {
                            callback.success(data.getData());
                        } else {
                            callback.fail(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<String>> response) {
                        // Reports the body's message the same way as the other two error branches.
                        callback.fail(response.body().getMsg());
                    }
                });
    }
}
