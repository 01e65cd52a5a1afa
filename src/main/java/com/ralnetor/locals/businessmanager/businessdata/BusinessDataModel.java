/*
 * Implements the model by building each request on the Api proxy from RetrofitUtil and enqueuing
 * it, so each method returns at once and the result arrives later through the INetworkCallback
 * passed in. Each AllNetCallBack subclass sends the wrapped payload to success and, on its error
 * path, the msg from the response body to fail. The class holds no state of its own.
 */
package com.ralnetor.locals.businessmanager.businessdata;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.mine.BusinessInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.subpic.SubPicBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class BusinessDataModel implements BusinessDataConstract.Model{



    @Override
    public void businessDetail(final INetworkCallback callback) {
        // The BusinessInfo type argument fixes the payload type that getData receives and that is
        // passed to callback.success.
        RetrofitUtil.createApi(Api.class).businessInfo()  .enqueue(new AllNetCallBack<BusinessInfo>() {
            @Override
            public void getData(AllDateObject<BusinessInfo> businessInfoAllDateObject) {
                // When data is null, fail is called with the response's msg so the caller always
                // gets a callback for this response.
                if(businessInfoAllDateObject.getData()!=null){
                    callback.success(businessInfoAllDateObject.getData());
                }else {
                    callback.fail(businessInfoAllDateObject.getMsg());
                }

            }

            @Override
            public void error(Response<AllDateObject<BusinessInfo>> response) {
                // The message is read from the parsed response body, so the fail text is whatever
                // msg the server put in that body.
                callback.fail(response.body().getMsg());
            }
        });


    }

    @Override
    public void changeBusinessData(Map<String, Object> params, final INetworkCallback callback) {
        // The params map goes to the Api method as given; no keys are added or checked here.
        RetrofitUtil.createApi(Api.class).changeBusinessData(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                if(allDateObject!=null){
                    // Unlike businessDetail, only the wrapper object is tested here, so a null
                    // payload still reaches success.
                    callback.success(allDateObject.getData());
                }else {
                    callback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void subPic(List<MultipartBody.Part> file, String serviceCode, final INetworkCallback callback) {
        // The list of multipart parts and the service code go out in one request, and the reply is
        // parsed as a single SubPicBean.
        RetrofitUtil.createApi(Api.class).submitPic(file, serviceCode).enqueue(new AllNetCallBack<SubPicBean>() {
            @Override
            public void getData(AllDateObject<SubPicBean> subPicBeanAllDateObject) {
                if(subPicBeanAllDateObject!=null) {
                    callback.success(subPicBeanAllDateObject.getData());
                }else {
                    callback.fail(subPicBeanAllDateObject.getMsg());
                }
            }
            @Override
            public void error(Response<AllDateObject<SubPicBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });

    }

    @Override
    public void subPics(List<MultipartBody.Part> file, String serviceCode, final INetworkCallback callback) {
        // Same request shape as subPic but sent through submitPics, whose reply is parsed as a
        // list of SubPicBean.
        RetrofitUtil.createApi(Api.class).submitPics(file, serviceCode).enqueue(new AllNetCallBack<List<SubPicBean>>() {
            @Override
            public void getData(AllDateObject<List<SubPicBean>> subPicBeanListAllDateObject) {
                if(subPicBeanListAllDateObject!=null) {
                    callback.success(subPicBeanListAllDateObject.getData());
                }else {
                    callback.fail(subPicBeanListAllDateObject.getMsg());
                }
            }
            @Override
            public void error(Response<AllDateObject<List<SubPicBean>>> response) {
                callback.fail(response.body().getMsg());
            }
        });

    }

}
