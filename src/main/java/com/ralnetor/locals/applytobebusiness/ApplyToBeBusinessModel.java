/*
 * Runs the ApplyToBeBusiness screen's upload and submit requests through a Retrofit Api proxy and
 * reports to an INetworkCallback. Each method builds a fresh proxy with RetrofitUtil.createApi and
 * enqueues the call asynchronously. The AllNetCallBack then forwards AllDateObject's data to
 * success, or the server message to fail. subPic and subPics send the same parts and type and
 * differ only in the endpoint and in reply shape: one SubPicBean versus a list. No state is
 * shared, and the raw callback receives the payload unchecked.
 */
package com.ralnetor.locals.applytobebusiness;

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

public class ApplyToBeBusinessModel implements ApplyToBeBusinessConstract.Model {
    @Override
    public void subPic(List<MultipartBody.Part> pathList, String type, final INetworkCallback callback) {
        // Sends the parts and the type to submitPic, and the reply's data is one SubPicBean.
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
                        // On the error branch, the message comes from the body of the raw Retrofit
                        // Response.
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void subPics(List<MultipartBody.Part> pathList, String type, final INetworkCallback callback) {
        // Uses submitPics, whose reply carries a list of SubPicBean passed on as is.
        RetrofitUtil.createApi(Api.class)
                .submitPics(pathList, type)
                .enqueue(new AllNetCallBack<List<SubPicBean>>() {
                    @Override
                    public void getData(AllDateObject<List<SubPicBean>> data) {
                        if (data != null) {
                            callback.success(data.getData());
                        } else {
                            callback.fail(data.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<List<SubPicBean>>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void applyToBeBusiness(Map<String, Object> map, final INetworkCallback callback) {
        // The map is sent unchanged to applyToBeBusiness, and the reply's String data goes to
        // success.
        RetrofitUtil.createApi(Api.class)
                .applyToBeBusiness(map)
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
                        // Reports the failure the same way as both upload methods.
                        callback.fail(response.body().getMsg());
                    }
                });
    }
}
