/*
 * Presenter for the task screen. Each public method checks that a view is attached, passes the
 * request to the TaskModel built by createModule, and maps the model's success or fail callback
 * onto the matching view method, with every failure going to onError. The two upload methods also
 * show a loading indicator before the request and dismiss it on either outcome.
 */
package com.ralnetor.locals.main.task;

import com.ralnetor.locals.net.INetworkCallback;
import com.ralnetor.locals.subpic.SubPicBean;
import com.dorrito.common.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class TaskPresenter extends BasePresenter<TaskListConstract.Model, TaskListConstract.View> implements TaskListConstract.Presenter {


    @Override
    protected TaskListConstract.Model createModule() {
        return new TaskModel();
    }

    @Override
    public void start() {

    }

    @Override
    public void taskList(Map<String, Object> params) {
        // If no view is attached, the request is not sent and nothing is reported.
        if (isViewAttached()) {
            getModule().taskList(params, new INetworkCallback<TaskListBean>() {
                @Override
                public void success(TaskListBean taskListBean) {
                    getView().successTaskList(taskListBean);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }

    @Override
    public void subPic(List<MultipartBody.Part> file, String key) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPic(file, key, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean result) {
                    // Loading is dismissed before the result is handed over, in both branches, so
                    // the indicator is cleared whether the upload succeeds or fails.
                    getView().dismissLoading();
                    getView().successSubPic(result);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }


    @Override
    public void subPic1(List<MultipartBody.Part> file, String key) {
        if (isViewAttached()) {
            getView().showLoading();
            getModule().subPic1(file, key, new INetworkCallback<SubPicBean>() {
                @Override
                public void success(SubPicBean result) {
                    getView().dismissLoading();
                    // Same flow as subPic, but the result goes to successSubPic1 so the view can
                    // tell which upload finished.
                    getView().successSubPic1(result);
                }

                @Override
                public void fail(String msg) {
                    getView().dismissLoading();
                    getView().onError(msg);
                }
            });
        }
    }


    @Override
    public void subTask(Map<String, Object> params) {
        if(isViewAttached()){
            getModule().subTask(params, new INetworkCallback<String>() {
                @Override
                public void success(String result) {
                    getView().successSubTask(result);
                }

                @Override
                public void fail(String msg) {
                    getView().onError(msg);
                }
            });
        }
    }
}
