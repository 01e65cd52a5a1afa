/*
 * Implements the Model contract by asking RetrofitUtil for an Api client on each call and
 * enqueuing the request, so each method returns at once and reports later. Each AllNetCallBack
 * subclass unwraps the AllDateObject envelope in getData and forwards either its data to
 * callback.success or a message to callback.fail, while error forwards the msg read from the
 * response body. The methods differ in how getData decides success: shareInfo, createOrder, alipay
 * and createShare only test that the envelope is non-null, businessDetail and myYouhuiquanList
 * test the data field, and userInfo compares the code field with "200".
 */
package com.ralnetor.locals.paymoney;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.businesslist.businessdetail.BusinessDetailBean;
import com.ralnetor.locals.businesslist.businessdetail.CreateShareBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.youhuiquan.MyYouhuiquanListBean;

import java.util.Map;

import retrofit2.Response;

public class AddAdCostModel implements AddAdCostConstract.Model {

    @Override
    public void shareInfo(final INetworkCallback callback) {
        // The Api proxy is requested from RetrofitUtil inside every method rather than stored in a
        // field, so the class keeps no state between calls.
        RetrofitUtil.createApi(Api.class).shareInfo()
                .enqueue(new AllNetCallBack<PayShareBean>() {
                    @Override
                    public void getData(AllDateObject<PayShareBean> payShareBeanAllDateObject) {
                        // Only the envelope is tested here, so an envelope whose data field is
                        // null still reaches callback.success, passing null on to the presenter.
                        if (payShareBeanAllDateObject != null) {
                            callback.success(payShareBeanAllDateObject.getData());
                        } else {
                            callback.fail(payShareBeanAllDateObject.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<PayShareBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void businessDetail(String path, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).businessDetail(path)
                .enqueue(new AllNetCallBack<BusinessDetailBean>() {
                    @Override
                    public void getData(AllDateObject<BusinessDetailBean> businessDetailBeanAllDateObject) {
                        // Here the data field itself is tested, so an envelope without data
                        // becomes a failure instead of reaching success with null.
                        if (businessDetailBeanAllDateObject.getData() != null) {
                            callback.success(businessDetailBeanAllDateObject.getData());
                        } else {
                            // The server's msg is not used on this path, so the View always
                            // receives this same fixed text.
                            callback.fail("系统繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<BusinessDetailBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void myYouhuiquanList(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).myYouhuiquanList(params)
                .enqueue(new AllNetCallBack<MyYouhuiquanListBean>() {
                    @Override
                    public void getData(AllDateObject<MyYouhuiquanListBean> myYouhuiquanListBeanAllDateObject) {
                        // The data-field test and fixed fallback text are the same as in
                        // businessDetail.
                        if (myYouhuiquanListBeanAllDateObject.getData() != null) {
                            callback.success(myYouhuiquanListBeanAllDateObject.getData());
                        } else {
                            callback.fail("系统繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<MyYouhuiquanListBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }


    @Override
    public void createOrder(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).createOrder(params)
                .enqueue(new AllNetCallBack<PayOrderBean>() {
                    @Override
                    public void getData(AllDateObject<PayOrderBean> payOrderBeanAllDateObject) {
                        // This is an envelope-only test as in shareInfo, so the PayOrderBean
                        // handed on is null whenever the server sends no data.
                        if (payOrderBeanAllDateObject != null) {
                            callback.success(payOrderBeanAllDateObject.getData());
                        } else {
                            callback.fail(payOrderBeanAllDateObject.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<PayOrderBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void alipay(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).alipay(params)
                .enqueue(new AllNetCallBack<String>() {
                    // The payload is a bare String taken from the data field and passed on
                    // unchanged.
                    @Override
                    public void getData(AllDateObject<String> stringAllDateObject) {
                        if (stringAllDateObject != null) {
                            callback.success(stringAllDateObject.getData());
                        } else {
                            callback.fail(stringAllDateObject.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<String>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void userInfo(final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).userInfo()
                .enqueue(new AllNetCallBack<UserInfo>() {
                    @Override
                    public void getData(AllDateObject<UserInfo> userInfoAllDateObject) {
                        // userInfo alone tests the server code, where only the exact string "200"
                        // counts as success; any other code, including null, sends the envelope's
                        // msg to fail.
                        if ("200".equals(userInfoAllDateObject.getCode())) {
                            callback.success(userInfoAllDateObject.getData());
                        } else {
                            callback.fail(userInfoAllDateObject.getMsg());
                        }

                    }

                    @Override
                    public void error(Response<AllDateObject<UserInfo>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

    @Override
    public void createShare(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).createShare(params)
                .enqueue(new AllNetCallBack<CreateShareBean>() {
                    @Override
                    public void getData(AllDateObject<CreateShareBean> createShareBeanAllDateObject) {
                        // This is an envelope-only test, as in shareInfo and createOrder.
                        if (createShareBeanAllDateObject != null) {
                            callback.success(createShareBeanAllDateObject.getData());
                        } else {
                            callback.fail(createShareBeanAllDateObject.getMsg());
                        }
                    }

                    @Override
                    public void error(Response<AllDateObject<CreateShareBean>> response) {
                        callback.fail(response.body().getMsg());
                    }
                });
    }

}
