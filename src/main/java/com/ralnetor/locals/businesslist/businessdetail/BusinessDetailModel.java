/*
 * Fetches the business detail screen's data over Retrofit and hands each result to an
 * INetworkCallback. Every method builds an Api through RetrofitUtil, enqueues one call, and routes
 * the AllNetCallBack outcome. getData passes the unwrapped payload to success, and error passes
 * the message from the response body to fail. The calls are asynchronous, so each method returns
 * before either callback runs, and callers must not expect a result on return.
 * BusinessDetailPresenter in this package is the caller and maps each callback onto a view method.
 */
package com.ralnetor.locals.businesslist.businessdetail;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.apply.HangyeBean;
import com.ralnetor.locals.businessmanager.payshare.PayShareBean;
import com.ralnetor.locals.main.home.HomeListBean;
import com.ralnetor.locals.main.home.HomeListTehuiBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class BusinessDetailModel implements BusinessDetailConstract.Model {

    /**
     * Loads the industry list. getData counts any non-null wrapper as success, so success may be
     * handed null data.
     */
    @Override
    public void hangye(final INetworkCallback callback) {
        Api api = RetrofitUtil.createApi(Api.class);
        api.hangye().enqueue(new AllNetCallBack<List<HangyeBean>>() {

            @Override
            public void getData(AllDateObject<List<HangyeBean>> listAllDateObject) {
                if (listAllDateObject != null) {
                    callback.success(listAllDateObject.getData());
                } else {
                    callback.fail(listAllDateObject.getMsg());
                }
            }

            // The failure message is taken from the wrapper in the response body, not from the
            // HTTP status.
            @Override
            public void error(Response<AllDateObject<List<HangyeBean>>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    /**
     * Loads share info for one business id, using the same non-null-wrapper test as hangye.
     */
    @Override
    public void businessShareInfo(String businessId, final INetworkCallback callback) {
        Api api = RetrofitUtil.createApi(Api.class);
        api.businessShareInfo(businessId).enqueue(new AllNetCallBack<PayShareBean>() {

            @Override
            public void getData(AllDateObject<PayShareBean> payShareBeanAllDateObject) {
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

    /**
     * Here success requires a non-null data field. A wrapper without data goes to fail with a
     * fixed user-facing message instead of the wrapper's own msg.
     */
    @Override
    public void businessDetail(String businessId, final INetworkCallback callback) {
        Api api = RetrofitUtil.createApi(Api.class);
        api.businessDetail(businessId).enqueue(new AllNetCallBack<BusinessDetailBean>() {

            @Override
            public void getData(AllDateObject<BusinessDetailBean> businessDetailBeanAllDateObject) {
                if (businessDetailBeanAllDateObject.getData() != null) {
                    callback.success(businessDetailBeanAllDateObject.getData());
                } else {
                    callback.fail("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void error(Response<AllDateObject<BusinessDetailBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    /**
     * Passes the query map through unchanged and forwards the data with no check, so null data
     * reaches success as null.
     */
    @Override
    public void homeList(Map<String, Object> map, final INetworkCallback<HomeListBean> iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).homeList(map).enqueue(new AllNetCallBack<HomeListBean>() {

            @Override
            public void getData(AllDateObject<HomeListBean> homeListBeanAllDateObject) {
                iNetworkCallback.success(homeListBeanAllDateObject.getData());
            }

            @Override
            public void error(Response<AllDateObject<HomeListBean>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    /**
     * Sends the map to create a share and hands the wrapped CreateShareBean to success.
     */
    @Override
    public void createShare(Map<String, Object> map, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).createShare(map).enqueue(new AllNetCallBack<CreateShareBean>() {
            @Override
            public void getData(AllDateObject<CreateShareBean> createShareBeanAllDateObject) {
                if (createShareBeanAllDateObject != null) {
                    iNetworkCallback.success(createShareBeanAllDateObject.getData());
                } else {
                    iNetworkCallback.fail(createShareBeanAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<CreateShareBean>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }

    /**
     * Loads a HomeListTehuiBean for the query map. GoodsNewAdapter in this package renders its
     * ListBean entries.
     */
    @Override
    public void getHomeTeHui(Map<String, Object> map, final INetworkCallback iNetworkCallback) {
        RetrofitUtil.createApi(Api.class).getHomeTeHui(map).enqueue(new AllNetCallBack<HomeListTehuiBean>() {
            @Override
            public void getData(AllDateObject<HomeListTehuiBean> homeListTehuiBeanAllDateObject) {
                if (homeListTehuiBeanAllDateObject != null) {
                    iNetworkCallback.success(homeListTehuiBeanAllDateObject.getData());
                } else {
                    iNetworkCallback.fail(homeListTehuiBeanAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<HomeListTehuiBean>> response) {
                iNetworkCallback.fail(response.body().getMsg());
            }
        });
    }
}
