package com.ralnetor.locals.bill;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Response;

public class BillModel implements BillConstract.Model {
    @Override
    public void billList(Map<String, Object> params, INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).billList(params).enqueue(new AllNetCallBack<BillListBean>() {
            @Override
            public void getData(AllDateObject<BillListBean> allDateObject) {
                if (allDateObject.getData() != null) {
                    callback.success(allDateObject.getData());
                } else {
                    callback.fail("系统繁忙，请稍后再试");
                }
            }

            @Override
            public void error(Response<AllDateObject<BillListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
