/*
 * Implements the food-purchase Model. Each request builds a Retrofit Api proxy through
 * RetrofitUtil, enqueues the call asynchronously and turns the AllNetCallBack outcome into a call
 * on the INetworkCallback the presenter passed in. Replies arrive as AllDateObject envelopes:
 * getData hands the envelope's data to success, and error hands the message from the response body
 * to fail. The methods judge a reply in getData in three ways. addressList passes the data
 * straight through, foodDetail, createOrder and alipay test the envelope for null, and userInfo
 * requires a code of "200". Because the callback parameter is a raw type, the data type is not
 * checked against what the presenter expects.
 */
package com.ralnetor.locals.fooddetail.foodbuy;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.fooddetail.FoodDetailBean;
import com.ralnetor.locals.main.UserInfo;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;
import com.ralnetor.locals.newaddress.addresslist.AddressListBean;
import com.ralnetor.locals.paymoney.PayOrderBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FoodBuylModel implements FoodBuyConstract.Model {


    @Override
    public void foodDetail(String id, final INetworkCallback callback) {
        //获取详情
        Call<AllDateObject<FoodDetailBean>> call =
                RetrofitUtil.createApi(Api.class).foodDetail(id);
        call.enqueue(new AllNetCallBack<FoodDetailBean>() {
            @Override
            public void getData(AllDateObject<FoodDetailBean> object) {
                if (object != null) {
                    callback.success(object.getData());
                } else {
                    callback.fail(object.getMsg());
                }
            }

            // Reached when AllNetCallBack sends the response to error; the message is read from
            // the parsed body of that response.
            @Override
            public void error(Response<AllDateObject<FoodDetailBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void addressList(final INetworkCallback callback) {
        Call<AllDateObject<List<AddressListBean>>> call =
                RetrofitUtil.createApi(Api.class).addressList();
        call.enqueue(new AllNetCallBack<List<AddressListBean>>() {
            @Override
            public void getData(AllDateObject<List<AddressListBean>> object) {
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<List<AddressListBean>>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void createOrder(Map<String, Object> params, final INetworkCallback callback) {
        Call<AllDateObject<PayOrderBean>> call =
                RetrofitUtil.createApi(Api.class).createOrder(params);
        call.enqueue(new AllNetCallBack<PayOrderBean>() {
            @Override
            public void getData(AllDateObject<PayOrderBean> object) {
                if(object!=null){
                    callback.success(object.getData());
                }else {
                    callback.fail(object.getMsg());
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
        Call<AllDateObject<String>> call =
                RetrofitUtil.createApi(Api.class).alipay(params);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                if (object != null) {
                    callback.success(object.getData());
                } else {
                    callback.fail(object.getMsg());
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
        Call<AllDateObject<UserInfo>> call =
                RetrofitUtil.createApi(Api.class).userInfo();
        call.enqueue(new AllNetCallBack<UserInfo>() {
            @Override
            public void getData(AllDateObject<UserInfo> object) {
                if("200".equals(object.getCode())){
                    callback.success(object.getData());
                }else{
                    callback.fail(object.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<UserInfo>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }


}
