/*
 * Fetches one page of coupons through Retrofit and turns the reply into either a success or a fail
 * call on the given callback.
 */
package com.ralnetor.locals.youhuiquan;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class YouhuiquanListModel implements YouhuiquanListConstract.Model {
    @Override
    public void myYouhuiquanList(Map<String, Object> params, INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).myYouhuiquanList(params)
                .enqueue(new AllNetCallBack<MyYouhuiquanListBean>() {
                    @Override
                    public void getData(AllDateObject<MyYouhuiquanListBean> myYouhuiquanListBeanAllDateObject) {
                        // A reply whose data is null is reported as a failure with the message
                        // "系统繁忙，请稍后再试" instead of passing null on.
                        if (myYouhuiquanListBeanAllDateObject.getData() != null) {
                            callback.success(myYouhuiquanListBeanAllDateObject.getData());
                        } else {
                            callback.fail("系统繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<MyYouhuiquanListBean>> response) {
                        // The msg field of the response body is forwarded as the failure text.
                        callback.fail(response.body().getMsg());
                    }
                });
    }
}
