/*
 * Wraps the four Retrofit calls of the task screen behind the contract's model interface. Each
 * call creates an Api instance through RetrofitUtil and runs the request asynchronously with
 * enqueue. Every call unwraps the AllDateObject envelope and reports to the given
 * INetworkCallback: success with the inner data when it is non-null, otherwise fail with a
 * message. No state is kept between calls, so the methods can run in any order.
 */
package com.ralnetor.locals.main.task;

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

public class TaskModel implements TaskListConstract.Model {
    @Override
    public void taskList(Map<String, Object> params, final INetworkCallback callback) {
        // The params map is passed through unchanged as the request's arguments. A null data field
        // counts as failure even if the server reported success, and fail then gets a fixed busy
        // message instead of the server's text.
        RetrofitUtil.createApi(Api.class).taskList(params).enqueue(new AllNetCallBack<TaskListBean>() {
            @Override
            public void getData(AllDateObject<TaskListBean> taskListBeanAllDateObject) {
                if (taskListBeanAllDateObject.getData() != null) {
                    callback.success(taskListBeanAllDateObject.getData());
                } else {
                    callback.fail("系统繁忙，请稍后再试！");
                }
            }

            // The failure message is read from the envelope carried in the response body.
            @Override
            public void error(Response<AllDateObject<TaskListBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }

    @Override
    public void subPic(List<MultipartBody.Part> files, String key, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).submitPic(files, key).enqueue(new AllNetCallBack<SubPicBean>() {
            @Override
            public void getData(AllDateObject<SubPicBean> subPicBeanAllDateObject) {
                if (subPicBeanAllDateObject.getData() != null) {
                    callback.success(subPicBeanAllDateObject.getData());
                } else {
                    // Unlike taskList, an empty data field here forwards the server's own message.
                    callback.fail(subPicBeanAllDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<SubPicBean>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }


    /**
     * Sends the same submitPic request as subPic with the same handling. The presenter tells the
     * two apart by the view method it calls on success.
     */
    @Override
    public void subPic1(List<MultipartBody.Part> files, String key, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).submitPic(files, key).enqueue(new AllNetCallBack<SubPicBean>() {
            @Override
            public void getData(AllDateObject<SubPicBean> subPicBeanAllDateObject) {
                if (subPicBeanAllDateObject.getData() != null) {
                    callback.success(subPicBeanAllDateObject.getData());
                } else {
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
    public void subTask(Map<String, Object> params, final INetworkCallback callback) {
        RetrofitUtil.createApi(Api.class).subTask(params).enqueue(new AllNetCallBack<String>() {
            @Override
            public void getData(AllDateObject<String> allDateObject) {
                if (allDateObject.getData() != null) {
                    callback.success(allDateObject.getData());
                } else {
                    callback.fail(allDateObject.getMsg());
                }
            }

            @Override
            public void error(Response<AllDateObject<String>> response) {
                callback.fail(response.body().getMsg());
            }
        });
    }
}
