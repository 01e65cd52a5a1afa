/*
 * Sends the task-list and publish-audit requests through a Retrofit Api proxy and turns each
 * server reply into a success payload or a failure message on the caller's INetworkCallback.
 */
package com.ralnetor.locals.businessmanager.businessshare;

import com.ralnetor.locals.Api;
import com.ralnetor.locals.main.task.TaskListBean;
import com.ralnetor.locals.net.AllDateObject;
import com.ralnetor.locals.net.AllNetCallBack;
import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.net.RetrofitUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TaskModel implements TaskListConstract.Model {

    @Override
    public void publishList(Map<String, Object> map, final INetworkCallback callback) {
        // A fresh Api proxy is built per call, and enqueue sends the request asynchronously and
        // answers through AllNetCallBack.
        Call<AllDateObject<TaskListBean>> call= RetrofitUtil.createApi(Api.class).taskList(map);
        call.enqueue(new AllNetCallBack<TaskListBean>() {
            @Override
            public void getData(AllDateObject<TaskListBean> object) {
                // A reply without data is reported as a failure with a fixed fallback message, so
                // success never receives null here.
                if (object.getData()!=null)callback.success(object.getData());
                else callback.fail("系统繁忙，请稍后再试！");
            }

            @Override
            public void error(Response<AllDateObject<TaskListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void auditPublish(Map<String, Object> map, final INetworkCallback callback) {
        Call<AllDateObject<String>>call=RetrofitUtil.createApi(Api.class).auditPublish(map);
        call.enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> object) {
                // Unlike publishList, the data is passed on as it is, even when null.
                callback.success(object.getData());
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
