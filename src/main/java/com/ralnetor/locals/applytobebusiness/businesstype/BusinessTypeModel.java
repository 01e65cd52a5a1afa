/*
 * Fetches the business-category tree over Retrofit and reports the outcome through the callback it
 * is given.
 */
package com.ralnetor.locals.applytobebusiness.businesstype;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.List;

import retrofit2.Response;

public class BusinessTypeModel implements BusinessTypeConstract.Model {


    @Override
    public void businessType(INetworkCallback callback) {

        RetrofitUtil.createApi(Api.class)
                .businessType()
                .enqueue(new AllNetCallBack<List<BusinessTypeBean>>() {
                    @Override
                    public void getData(AllDateObject<List<BusinessTypeBean>> data) {
                        // A null or empty list is reported as a failure with a fixed message, so
                        // success always carries at least one entry.
                        if (data.getData() != null && data.getData().size() > 0)
                            callback.success(data.getData());
                        else callback.fail("暂无数据！");
                    }

                    @Override
                    public void error(Response<AllDateObject<List<BusinessTypeBean>>> response) {
                        // A failed response passes its HTTP status message to fail().
                        callback.fail(response.message());
                    }
                });

    }
}
